// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.push.c;

public class e_2 {
    public static void c(d_2 d) {}
}
