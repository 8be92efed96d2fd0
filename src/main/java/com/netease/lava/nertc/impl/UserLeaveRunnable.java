/*
 * Stores either a text event or a user-leave event, each with an int code and a long value, for
 * later delivery. Each constructor fixes its own mode, so the type of info always matches the cast
 * in run(). The String form routes to notifyTextWithCode, and the NERtcUserLeaveExtraInfo form
 * routes to notifyUserLeave.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo;

public final class UserLeaveRunnable implements Runnable {
    // 0: text event on NERtcCallbackEx, 1: user leave with extra info
    public final int mode;
    public final NERtcCallback callback;
    public final long value;
    public final int code;
    public final Object info;

    public UserLeaveRunnable(NERtcCallback callback, long value, int code, NERtcUserLeaveExtraInfo info) {
        this.mode = 1;
        this.callback = callback;
        this.value = value;
        this.code = code;
        this.info = info;
    }

    public UserLeaveRunnable(NERtcCallbackEx callback, String info, int code, long value) {
        this.mode = 0;
        this.callback = callback;
        this.info = info;
        this.code = code;
        this.value = value;
    }

    public final void run() {
        switch (this.mode) {
            case 0: {
                NERtcSinkWrapper.notifyTextWithCode((NERtcCallbackEx) this.callback, (String) this.info, this.code, this.value);

                return;
            }
            // Only mode 1 reaches here, so info holds what the NERtcUserLeaveExtraInfo constructor
            // received, and callback may be a plain NERtcCallback.
            default: {
                NERtcUserLeaveExtraInfo extraInfo = (NERtcUserLeaveExtraInfo) this.info;
                NERtcSinkWrapper.notifyUserLeave(this.callback, value, this.code, extraInfo);

                return;
            }
        }
    }
}
