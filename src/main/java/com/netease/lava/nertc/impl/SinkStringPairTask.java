/*
 * Defers a call carrying two Strings and an int, either to a NERtcSinkWrapper through t or to a
 * NERtcCallbackEx through n1. The constructor overload fixes both mode and the type stored in
 * target, and run() casts target back to match. The mode numbers are the reverse of
 * CallbackStringPairTask, where the wrapper form is mode 1.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public final class SinkStringPairTask implements Runnable {

    // Selects which sink call run() makes.
    public final int mode;

    public final Object target;

    public final String firstText;

    public final int intValue;

    public final String secondText;

    /**
     * Mode 0: run() calls t(intValue, wrapper, firstText, secondText), the same order as this
     * constructor.
     */
    public SinkStringPairTask(int intValue, NERtcSinkWrapper wrapper, String firstText, String secondText) {
        this.mode = 0;
        this.target = wrapper;
        this.firstText = firstText;
        this.intValue = intValue;
        this.secondText = secondText;
    }

    /**
     * Mode 1: run() calls n1(callback, firstText, intValue, secondText), the same order as this
     * constructor.
     */
    public SinkStringPairTask(NERtcCallbackEx callback, String firstText, int intValue, String secondText) {
        this.mode = 1;
        this.target = callback;
        this.firstText = firstText;
        this.secondText = secondText;
        this.intValue = intValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.t(this.intValue, (NERtcSinkWrapper) this.target, this.firstText, this.secondText);
                break;
            default:
                NERtcSinkWrapper.n1((NERtcCallbackEx) this.target, this.firstText, this.intValue, this.secondText);
                break;
        }
    }
}
