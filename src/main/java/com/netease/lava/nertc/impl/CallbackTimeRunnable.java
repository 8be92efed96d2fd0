/*
 * Carries an NERtcCallbackEx and a long value to one of four static NERtcSinkWrapper methods when
 * run() executes. Modes 0, 1 and 2 each have their own case, and every other value, for example 3
 * or -1, reaches forwardLongEvent.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public final class CallbackTimeRunnable implements Runnable {
    // selects which wrapper call run() makes
    public final int mode;
    public final NERtcCallbackEx callback;
    public final long value;

    /**
     * Parameter order is mode, callback, value, and none of them is validated.
     */
    public CallbackTimeRunnable(int mode, NERtcCallbackEx callback, long value) {
        this.mode = mode;
        this.callback = callback;
        this.value = value;
    }

    public final void run() {
        switch (this.mode) {
            case 0: {
                NERtcSinkWrapper.notifyLongEvent(this.callback, this.value);
                return;
            }
            case 1: {
                NERtcSinkWrapper.reportLongEvent(this.callback, this.value);
                return;
            }
            case 2: {
                NERtcSinkWrapper.deliverLongEvent(this.callback, this.value);
                return;
            }
            default: {
                NERtcSinkWrapper.forwardLongEvent(this.callback, this.value);
                return;
            }
        }
    }
}
