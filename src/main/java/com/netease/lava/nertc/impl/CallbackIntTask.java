/*
 * Wraps a deferred call to one of five static NERtcSinkWrapper methods that each take a
 * NERtcCallbackEx and one int. All state is fixed at construction in final fields, so the same
 * task makes the same call each time run() executes.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public final class CallbackIntTask implements Runnable {

    // Selects which sink call run() makes.
    public final int mode;

    public final NERtcCallbackEx callback;

    public final int intValue;

    public CallbackIntTask(NERtcCallbackEx callback, int intValue, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.intValue = intValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Modes 0 to 3 map to I, l0, T0 and w; every other value, such as 4 or -1, goes to L.
        // Example: mode 2 with intValue 9 calls T0(callback, 9).
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.I(this.callback, this.intValue);
                break;
            case 1:
                NERtcSinkWrapper.l0(this.callback, this.intValue);
                break;
            case 2:
                NERtcSinkWrapper.T0(this.callback, this.intValue);
                break;
            case 3:
                NERtcSinkWrapper.w(this.callback, this.intValue);
                break;
            default:
                NERtcSinkWrapper.L(this.callback, this.intValue);
                break;
        }
    }
}
