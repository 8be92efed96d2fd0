// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.push.net.lbs;

public class c_2 {
    public static void d(c_2 c) {}
}
