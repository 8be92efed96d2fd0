// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.lava.webrtc;

import java.nio.ByteBuffer;

public class WrapTextureBufferImpl {
    public static void a(ByteBuffer buffer) {}
}
