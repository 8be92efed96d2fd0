/*
 * Defers one of eight calls that each take one object and one int. The object is a NERtcCallback,
 * WrapCameraHandler, s_2, LiteNativeCapturerObserver, Camera1Session, Camera2Session, Android
 * Window or V2NIMConversationFilter, depending on mode. It is held as Object and cast in run(), so
 * mode and object type must agree. Mode 6 sets the window's navigation bar color inline; the other
 * modes forward the pair to a static method.
 */
package com.netease.lava.nertc.impl;

import android.view.Window;

import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.webrtc.WrapCameraHandler;
import com.netease.nimlib.sdk.v2.conversation.params.V2NIMConversationFilter;
import com.netease.yunxin.lite.video.LiteNativeCapturerObserver;
import com.netease.yunxin.lite.video.device.cameracapture.core.Camera1Session;
import com.netease.yunxin.lite.video.device.cameracapture.core.Camera2Session;

public final class WindowNavColorTask implements Runnable {

    // Selects which call run() makes.
    public final int mode;

    public final int intValue;

    public final Object target;

    /**
     * Always sets mode 6, so the Window path needs no mode argument.
     */
    public WindowNavColorTask(int intValue, Window window) {
        this.mode = 6;
        this.intValue = intValue;
        this.target = window;
    }

    /**
     * Any mode, including 6, can be given here, and target must then have the type that mode casts
     * to.
     */
    public WindowNavColorTask(Object target, int intValue, int mode) {
        this.mode = mode;
        this.target = target;
        this.intValue = intValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 takes a NERtcCallback for K0, 1 a WrapCameraHandler, 2 an s_2, 3 a
        // LiteNativeCapturerObserver, 4 a Camera1Session, 5 a Camera2Session and 6 a Window. Any
        // other value takes a V2NIMConversationFilter. Example: mode 4 with intValue 90 calls
        // Camera1Session.b(session, 90).
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.K0((NERtcCallback) this.target, this.intValue);
                break;
            case 1:
                WrapCameraHandler.b((WrapCameraHandler) this.target, this.intValue);
                break;
            case 2:
                com.netease.nimlib.l.s_2.b((com.netease.nimlib.l.s_2) this.target, this.intValue);
                break;
            case 3:
                LiteNativeCapturerObserver.d((LiteNativeCapturerObserver) this.target, this.intValue);
                break;
            case 4:
                Camera1Session.b((Camera1Session) this.target, this.intValue);
                break;
            case 5:
                Camera2Session.a((Camera2Session) this.target, this.intValue);
                break;
            case 6:
                Window window = (Window) this.target;
                // Window.setNavigationBarColor takes a packed ARGB color int, so 0xFF000000 gives
                // opaque black.
                window.setNavigationBarColor(this.intValue);
                break;
            default:
                com.netease.nimlib.v2.m.V2NIMConversationNotificationCenter.l((V2NIMConversationFilter) this.target, this.intValue);
                break;
        }
    }
}
