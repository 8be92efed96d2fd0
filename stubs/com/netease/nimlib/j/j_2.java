// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.j;

public class j_2 {
    public static Object c(java.util.List list, com.netease.nimlib.sdk.msg.model.IMMessage m) {
        return null;
    }
}
