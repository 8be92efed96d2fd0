// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.session;

public class j_2 {
    public static Object c(android.util.Pair pair, com.netease.nimlib.v2.k.a.a_2 a) {
        return null;
    }
}
