// Stand-in for the IM SDK's log facade (to android.util.Log).
package com.netease.nimlib.log.c.b;

import android.util.Log;

public class a_2 {
    public static void c(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void f(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
