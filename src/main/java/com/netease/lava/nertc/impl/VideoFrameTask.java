/*
 * Defers one of two calls, holding all three operands as Object and casting them in run()
 * according to mode. Mode 0 passes an NERtcCore$1 instance, a NERtcVideoCallback and a VideoFrame
 * to NERtcCore$1.a. Any other mode passes a NERtcCallbackEx and two Strings to
 * NERtcSinkWrapper.j1.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.video.NERtcVideoCallback;
import com.netease.lava.webrtc.VideoFrame;

public final class VideoFrameTask implements Runnable {

    // Selects which call run() makes.
    public final int mode;

    /**
     * Holds an NERtcCore$1 in mode 0 and a NERtcCallbackEx otherwise.
     */
    public final Object target;

    /**
     * In mode 0 these two fields hold a NERtcVideoCallback and a VideoFrame; otherwise both hold
     * Strings.
     */
    public final Object firstArgument;

    public final Object secondArgument;

    public VideoFrameTask(Object target, Object firstArgument, Object secondArgument, int mode) {
        this.mode = mode;
        this.target = target;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                NERtcCore$1.a((NERtcCore$1) this.target, (NERtcVideoCallback) this.firstArgument, (VideoFrame) this.secondArgument);
                break;
            default:
                NERtcSinkWrapper.j1((NERtcCallbackEx) this.target, (String) this.firstArgument, (String) this.secondArgument);
                break;
        }
    }
}
