// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.biz.c.j;

public class e_2 {
    public static Object e(com.netease.nimlib.session.IMMessageImpl m) {
        return null;
    }
}
