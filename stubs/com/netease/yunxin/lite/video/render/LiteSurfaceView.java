// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.yunxin.lite.video.render;

import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.RendererCommon;
import com.netease.yunxin.lite.video.watermark.LiteCanvasWatermarkConfig;

public class LiteSurfaceView {
    public static void b(LiteSurfaceView v, LiteCanvasWatermarkConfig config) {}
    public static void c(LiteSurfaceView v, EglBase.Context context, RendererCommon.RendererEvents events) {}
    public void release() {}
}
