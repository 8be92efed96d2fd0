// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.apm.event;

public class a_2 {
    public static void o(a_2 e) {}
    public static void p(a_2 e) {}
    public static void q(a_2 e, android.content.Context context) {}
}
