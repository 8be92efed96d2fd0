// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.session;

public class w_2 {
    public static Object a(com.netease.nimlib.push.packet.b.c_2 c) {
        return null;
    }
}
