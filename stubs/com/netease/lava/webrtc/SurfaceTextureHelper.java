// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.lava.webrtc;

public class SurfaceTextureHelper {
    public static void g(SurfaceTextureHelper h) {}
}
