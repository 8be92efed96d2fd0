// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.yunxin.lite.video.device.cameracapture.core;

public class Camera2Session {
    public static void a(Camera2Session s, int value) {}
}
