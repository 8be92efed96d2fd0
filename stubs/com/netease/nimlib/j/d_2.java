// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.j;

public class d_2 {
    public static void b(d_2 d) {}
    public static void d(d_2 d, com.netease.nimlib.sdk.NotificationFoldStyle style) {}
}
