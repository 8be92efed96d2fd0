// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.push;

public class b_2 {
    public static void b(com.netease.nimlib.push.net.lbs.b_2 b, boolean ok) {}
}
