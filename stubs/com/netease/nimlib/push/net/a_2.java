// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.push.net;

public class a_2 {
    public static void k(a_2 a) {}
}
