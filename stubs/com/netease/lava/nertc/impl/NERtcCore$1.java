// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.video.NERtcVideoCallback;
import com.netease.lava.webrtc.VideoFrame;

public class NERtcCore$1 {
    public static void a(NERtcCore$1 c, NERtcVideoCallback cb, VideoFrame frame) {}
}
