/*
 * Stores a target, a long value and an untyped extra, and run() casts the target and the extra
 * according to mode. Modes 0 and 1 hand a join-info object or a string to an NERtcSinkWrapper.
 * Mode 2 treats target as an NERtcCallbackEx with an audio-volume array. Any other mode passes a
 * NetItem to NetProcessor.processItem.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.nimlib.net.base.core.NetItem;
import com.netease.nimlib.net.base.core.NetProcessor;
import com.netease.yunxin.lite.model.LiteSDKAudioVolumeInfo;

public final class ExtraInfoRunnable implements Runnable {
    // selects which call run() makes and how target and extra are cast
    public final int mode;
    public final Object target;
    public final long value;
    public final Object extra;

    public ExtraInfoRunnable(NERtcSinkWrapper wrapper, long value, Object extra, int mode) {
        this.mode = mode;
        this.target = wrapper;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Only the first constructor constrains the type of target; this one accepts any Object. The
     * mode must therefore agree with the real types of target and extra, or run() throws
     * ClassCastException.
     */
    public ExtraInfoRunnable(Object target, Object extra, long value, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
        this.value = value;
    }

    public final void run() {
        switch (this.mode) {
            case 0: {
                NERtcUserJoinExtraInfo info = (NERtcUserJoinExtraInfo) this.extra;
                NERtcSinkWrapper.handleUserJoinInfo((NERtcSinkWrapper) this.target, this.value, info);
                return;
            }
            case 1: {
                String text = (String) this.extra;
                NERtcSinkWrapper.handleUserText((NERtcSinkWrapper) this.target, this.value, text);
                return;
            }
            case 2: {
                LiteSDKAudioVolumeInfo[] infos = (LiteSDKAudioVolumeInfo[]) this.extra;
                NERtcSinkWrapper.notifyAudioVolumes((NERtcCallbackEx) this.target, infos, this.value);
                return;
            }
            default: {
                NetItem extraInfo = (NetItem) this.extra;
                NetProcessor.processItem((NetProcessor) this.target, extraInfo, this.value);
                return;
            }
        }
    }
}
