/*
 * Defers a call that takes one object and one int. Modes 0 and 1 treat the object as a
 * NERtcSinkWrapper and call Y0 or N0. Any other mode treats it as a NERtcCallback and calls A0.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallback;

public final class SinkSingleIntTask implements Runnable {

    // Selects which sink call run() makes.
    public final int mode;

    /**
     * Must be a NERtcSinkWrapper for modes 0 and 1 and a NERtcCallback otherwise, or the cast in
     * run() throws ClassCastException.
     */
    public final Object target;

    public final int intValue;

    public SinkSingleIntTask(Object target, int intValue, int mode) {
        this.mode = mode;
        this.target = target;
        this.intValue = intValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.Y0((NERtcSinkWrapper) this.target, this.intValue);
                break;
            case 1:
                NERtcSinkWrapper.N0((NERtcSinkWrapper) this.target, this.intValue);
                break;
            default:
                NERtcSinkWrapper.A0((NERtcCallback) this.target, this.intValue);
                break;
        }
    }
}
