// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.l;

public class s_2 {
    public static void b(s_2 s, int value) {}
    public static void d(s_2 s, String a, String b) {}
}
