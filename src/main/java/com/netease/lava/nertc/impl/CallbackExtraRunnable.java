/*
 * Defers one callback invocation that carries a long value and a typed extra payload. Both
 * constructors store the same four fields in different parameter orders. In run(), mode picks both
 * the casts applied to callback and extra and the static method that receives them, so a
 * mismatched mode and payload fails with ClassCastException only when the task runs, not when it
 * is built.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.nimlib.net.base.core.NetItem;
import com.netease.nimlib.net.base.core.NetProcessor;
import com.netease.yunxin.lite.model.LiteSDKAudioVolumeInfo;

public final class CallbackExtraRunnable implements Runnable {
    // selects which call run() makes and how callback and extra are cast
    public final int mode;
    public final Object callback;
    public final long value;
    public final Object extra;

    /**
     * Typed on NERtcCallback, which fits mode 0; other modes need callback to be the type that
     * run() casts it to.
     */
    public CallbackExtraRunnable(NERtcCallback callback, long value, Object extra, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.value = value;
        this.extra = extra;
    }

    public CallbackExtraRunnable(Object callback, Object extra, long value, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.extra = extra;
        this.value = value;
    }

    public final void run() {
        switch (this.mode) {
            case 0: {
                NERtcUserJoinExtraInfo info = (NERtcUserJoinExtraInfo) this.extra;
                NERtcSinkWrapper.notifyUserJoinInfo((NERtcCallback) this.callback, this.value, info);
                return;
            }
            case 1: {
                String text = (String) this.extra;
                NERtcSinkWrapper.notifyUserText((NERtcCallbackEx) this.callback, this.value, text);
                return;
            }
            case 2: {
                LiteSDKAudioVolumeInfo[] infos = (LiteSDKAudioVolumeInfo[]) this.extra;
                NERtcSinkWrapper.handleAudioVolumes((NERtcSinkWrapper) this.callback, infos, this.value);
                return;
            }
            // Any mode above 2, or a negative one, lands here, passing a NetProcessor and a
            // NetItem rather than an RTC callback.
            default: {
                NetItem extraInfo = (NetItem) this.extra;
                NetProcessor.handleItem((NetProcessor) this.callback, extraInfo, this.value);
                return;

            }
        }
    }
}
