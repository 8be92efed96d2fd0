/*
 * Defers one of three NERtcSinkWrapper calls that take the wrapper and one int, chosen by the mode
 * fixed at construction.
 */
package com.netease.lava.nertc.impl;

public final class SinkIntTask implements Runnable {

    // Selects which sink call run() makes.
    public final int mode;

    public final NERtcSinkWrapper wrapper;

    public final int intValue;

    public SinkIntTask(NERtcSinkWrapper wrapper, int intValue, int mode) {
        this.mode = mode;
        this.wrapper = wrapper;
        this.intValue = intValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 calls q, mode 1 calls C0, and any other value calls Q. For example, mode 2 with
        // intValue 8 runs Q(wrapper, 8).
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.q(this.wrapper, this.intValue);
                break;
            case 1:
                NERtcSinkWrapper.C0(this.wrapper, this.intValue);
                break;
            default:
                NERtcSinkWrapper.Q(this.wrapper, this.intValue);
                break;
        }
    }
}
