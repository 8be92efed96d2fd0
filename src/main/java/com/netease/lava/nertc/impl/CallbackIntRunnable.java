/*
 * Defers delivery of a single int to an NERtcCallbackEx through one of five static
 * NERtcSinkWrapper methods. The mode passed at construction is the only selector: 0 through 3 map
 * to distinct cases, and anything else, including negative numbers, reaches dispatchIntValue.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public final class CallbackIntRunnable implements Runnable {
    // selects which wrapper call run() makes
    public final int mode;
    public final NERtcCallbackEx callback;
    public final int value;

    /**
     * Neither mode nor callback is checked here; both are first used when run() executes.
     */
    public CallbackIntRunnable(NERtcCallbackEx callback, int value, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.value = value;
    }

    public final void run() {
        switch (this.mode) {
            case 0: {
                NERtcSinkWrapper.notifyIntValue(this.callback, this.value);
                return;
            }
            case 1: {
                NERtcSinkWrapper.reportIntValue(this.callback, this.value);
                return;
            }
            case 2: {
                NERtcSinkWrapper.deliverIntValue(this.callback, this.value);
                return;
            }
            case 3: {
                NERtcSinkWrapper.forwardIntValue(this.callback, this.value);
                return;
            }
            default: {
                NERtcSinkWrapper.dispatchIntValue(this.callback, this.value);
                return;
            }
        }
    }
}
