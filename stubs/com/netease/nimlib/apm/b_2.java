// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.apm;

public class b_2 {
    public static void a(b_2 b, String response, int code, Throwable error) {}
}
