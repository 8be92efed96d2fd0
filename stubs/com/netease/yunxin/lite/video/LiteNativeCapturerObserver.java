// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.yunxin.lite.video;

import com.netease.lava.webrtc.VideoFrame;

public class LiteNativeCapturerObserver {
    public static void d(LiteNativeCapturerObserver o, int value) {}
    public static void f(LiteNativeCapturerObserver o, VideoFrame frame) {}
}
