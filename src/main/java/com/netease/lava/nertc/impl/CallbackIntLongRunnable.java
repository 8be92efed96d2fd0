/*
 * Holds an NERtcCallbackEx with an int code and a long value so one of two NERtcSinkWrapper
 * methods can be invoked later. Mode 0 selects notifyIntLong, and every other mode value falls to
 * reportIntLong.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public final class CallbackIntLongRunnable implements Runnable {
    // selects which wrapper call run() makes
    public final int mode;
    public final NERtcCallbackEx callback;
    public final int code;
    public final long value;

    public CallbackIntLongRunnable(NERtcCallbackEx callback, int code, long value, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.code = code;
        this.value = value;
    }

    public final void run() {
        switch (this.mode) {
            case 0: {
                NERtcSinkWrapper.notifyIntLong(this.code, this.callback, this.value);
                return;
            }
            // Covers mode 1 and also any unexpected value, so an out-of-range mode is not
            // rejected.
            default: {
                NERtcSinkWrapper.reportIntLong(this.code, this.callback, this.value);
                return;
            }
        }
    }
}
