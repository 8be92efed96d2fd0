/*
 * Defers a call carrying a callback, a long and an int to one of two NERtcSinkWrapper methods. No
 * mode is passed in: the constructor overload, told apart only by parameter order, fixes it. run()
 * then forwards the stored values in the order each target method expects.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public final class CallbackLongIntTask implements Runnable {

    // Selects which sink call run() makes.
    public final int mode;

    public final NERtcCallback callback;

    public final int intValue;

    public final long longValue;

    /**
     * The order (int, callback, long) sets mode 1, which routes to B0. Requiring NERtcCallbackEx
     * here is what lets the cast in run() succeed.
     */
    public CallbackLongIntTask(int intValue, NERtcCallbackEx callback, long longValue) {
        this.mode = 1;
        this.callback = callback;
        this.intValue = intValue;
        this.longValue = longValue;
    }

    /**
     * The order (callback, long, int) sets mode 0 and accepts any NERtcCallback, which n0 takes
     * without a cast.
     */
    public CallbackLongIntTask(NERtcCallback callback, long longValue, int intValue) {
        this.mode = 0;
        this.callback = callback;
        this.longValue = longValue;
        this.intValue = intValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.n0(this.callback, this.longValue, this.intValue);
                break;
            default:
                NERtcSinkWrapper.B0(this.intValue, (NERtcCallbackEx) this.callback, this.longValue);
                break;
        }
    }
}
