/*
 * Defers a call carrying two Strings and an int, aimed either at a NERtcCallbackEx through A or at
 * a NERtcSinkWrapper through D1. The two constructors differ by parameter order, and each fixes
 * mode and the runtime type of target, which run() casts back. The argument order also changes for
 * each target method.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public final class CallbackStringPairTask implements Runnable {

    // Selects which sink call run() makes.
    public final int mode;

    /**
     * Holds a NERtcSinkWrapper in mode 1 and a NERtcCallbackEx in mode 0.
     */
    public final Object target;

    public final String firstText;

    public final String secondText;

    public final int intValue;

    /**
     * Mode 1: run() calls D1(intValue, wrapper, firstText, secondText), moving the int to the
     * front.
     */
    public CallbackStringPairTask(int intValue, NERtcSinkWrapper wrapper, String firstText, String secondText) {
        this.mode = 1;
        this.target = wrapper;
        this.firstText = firstText;
        this.secondText = secondText;
        this.intValue = intValue;
    }

    /**
     * Mode 0: run() calls A(callback, firstText, intValue, secondText), keeping this constructor's
     * order.
     */
    public CallbackStringPairTask(NERtcCallbackEx callback, String firstText, int intValue, String secondText) {
        this.mode = 0;
        this.target = callback;
        this.firstText = firstText;
        this.intValue = intValue;
        this.secondText = secondText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.A((NERtcCallbackEx) this.target, this.firstText, this.intValue, this.secondText);
                break;
            default:
                NERtcSinkWrapper.D1(this.intValue, (NERtcSinkWrapper) this.target, this.firstText, this.secondText);
                break;
        }
    }
}
