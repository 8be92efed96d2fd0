// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.yunxin.lite.video.device.cameracapture.core;

public class Camera1Session {
    public static void b(Camera1Session s, int value) {}
}
