// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.yunxin.lite.video.render;

import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.RendererCommon;

public class LiteTextureView {
    public static void b(LiteTextureView v, EglBase.Context context, RendererCommon.RendererEvents events) {}
    public void release() {}
}
