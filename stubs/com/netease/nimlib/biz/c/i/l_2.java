// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.biz.c.i;

public class l_2 {
    public static Object d(l_2 l, com.netease.nimlib.push.packet.b.c_2 c) {
        return null;
    }
}
