/*
 * Defers an argument-free event on an NERtcCallbackEx. Mode values 0 to 6 route the callback
 * through distinct static NERtcSinkWrapper methods, while any other value calls
 * onReconnectingStart() on the callback directly, bypassing the wrapper.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public final class CallbackSignalRunnable implements Runnable {
    // selects which callback call run() makes
    public final int mode;
    public final NERtcCallbackEx callback;

    /**
     * The callback is stored as given; if it is null, the default case throws NullPointerException
     * when run() executes.
     */
    public CallbackSignalRunnable(NERtcCallbackEx callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    public final void run() {
        switch (this.mode) {
            case 0: {
                NERtcSinkWrapper.notifySignal(this.callback);
                return;
            }
            case 1: {
                NERtcSinkWrapper.reportSignal(this.callback);
                return;
            }
            case 2: {
                NERtcSinkWrapper.deliverSignal(this.callback);
                return;
            }
            case 3: {
                NERtcSinkWrapper.forwardSignal(this.callback);
                return;
            }
            case 4: {
                NERtcSinkWrapper.dispatchSignal(this.callback);
                return;
            }
            case 5: {
                NERtcSinkWrapper.emitSignal(this.callback);
                return;
            }
            case 6: {
                NERtcSinkWrapper.publishSignal(this.callback);
                return;
            }
            // Reached for mode 7 or any value outside 0 to 6.
            default: {
                this.callback.onReconnectingStart();
                return;
            }
        }
    }
}
