// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.net.trace;

public class TraceRoute {
    public static class b_2 {
    }
    
    public static void a(TraceRoute t, b_2 cb) {}
    public static void b(TraceRoute t, String[] hosts) {}
    public static void c(TraceRoute t, b_2 cb) {}
    public static void d(TraceRoute t, String host) {}
}
