// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.session;

public class IMMessageImpl {
    public static String toStringSimple(com.netease.nimlib.v2.k.a.a_2 a) {
        return String.valueOf(a);
    }
}
