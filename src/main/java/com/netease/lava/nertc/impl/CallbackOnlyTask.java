/*
 * Defers one of nine NERtcSinkWrapper calls that take only a NERtcCallbackEx, choosing by the mode
 * given at construction. The task carries no other payload, just a callback plus a selector that
 * can be posted anywhere a Runnable is accepted.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public final class CallbackOnlyTask implements Runnable {

    // Selects which sink call run() makes.
    public final int mode;

    public final NERtcCallbackEx callback;

    public CallbackOnlyTask(NERtcCallbackEx callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Modes 0 to 7 map in order to y1, G0, C, n, d0, d1, p1 and b. Any other value, including
        // 8 or a negative number, goes to t1. Example: mode 4 calls d0(callback).
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.y1(this.callback);
                break;
            case 1:
                NERtcSinkWrapper.G0(this.callback);
                break;
            case 2:
                NERtcSinkWrapper.C(this.callback);
                break;
            case 3:
                NERtcSinkWrapper.n(this.callback);
                break;
            case 4:
                NERtcSinkWrapper.d0(this.callback);
                break;
            case 5:
                NERtcSinkWrapper.d1(this.callback);
                break;
            case 6:
                NERtcSinkWrapper.p1(this.callback);
                break;
            case 7:
                NERtcSinkWrapper.b(this.callback);
                break;
            default:
                NERtcSinkWrapper.t1(this.callback);
                break;
        }
    }
}
