/*
 * Defers one of three static NERtcSinkWrapper calls that take a callback and two ints, so the call
 * can be handed to any executor as a Runnable. The constructor stores every argument in final
 * fields, and run() picks the target method from mode. Modes 0 and 1 need a NERtcCallbackEx; any
 * other value accepts a plain NERtcCallback.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public final class CallbackIntPairTask implements Runnable {

    // Selects which sink call run() makes.
    public final int mode;

    /**
     * run() casts this to NERtcCallbackEx when mode is 0 or 1, so in those modes it must be that
     * subtype or run() throws ClassCastException.
     */
    public final NERtcCallback callback;

    public final int firstInt;

    public final int secondInt;

    public CallbackIntPairTask(NERtcCallback callback, int firstInt, int secondInt, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Example: mode 1 with ints 3 and 7 calls j0(callback, 3, 7), while mode 5 or -1 falls to
        // default and calls w1(callback, 3, 7).
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.p((NERtcCallbackEx) this.callback, this.firstInt, this.secondInt);
                break;
            case 1:
                NERtcSinkWrapper.j0((NERtcCallbackEx) this.callback, this.firstInt, this.secondInt);
                break;
            default:
                NERtcSinkWrapper.w1(this.callback, this.firstInt, this.secondInt);
                break;
        }
    }
}
