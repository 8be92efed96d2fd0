// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.lava.webrtc;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public class EglRenderer {
    public static void a(EglRenderer r, Runnable task) {}
    public static void e(EglRenderer r, Looper looper) {}
    public static void f(EglRenderer r, CountDownLatch latch) {}
    public static void g(EglRenderer r) {}
}
