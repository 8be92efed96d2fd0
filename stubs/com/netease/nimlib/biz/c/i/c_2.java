// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.biz.c.i;

public class c_2 {
    public static Object e(c_2 c, com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption o) {
        return null;
    }
}
