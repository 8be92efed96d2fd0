// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.task;

public class s_2 {
    public static void a(s_2 s, com.netease.nimlib.l.e.e_2 e) {}
    public static void c(s_2 s, String value) {}
    public static void e(s_2 s, com.netease.nimlib.l.c.i_2 i) {}
}
