// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.lava.webrtc;

public class Logging {
    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
