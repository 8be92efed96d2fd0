// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.biz.c;

public class b_2 {
    public static void a(b_2 b, com.netease.nimlib.biz.e.a_2 a) {}
}
