// Stand-in for the IM SDK's deliver-to-app helper: posts to the main thread.
package com.netease.nimlib.g;

import android.os.Handler;
import android.os.Looper;

public class b_2 {
    public static void a(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
