/*
 * Defers a call that takes two ints, a long, an NERtcSinkWrapper and a boolean, all captured in
 * final fields at construction. Mode 0 goes to handleIntPairFlag, and every other mode goes to
 * processIntPairFlag.
 */
package com.netease.lava.nertc.impl;

public final class SinkFlagRunnable implements Runnable {
    // selects which wrapper call run() makes
    public final int mode;
    public final NERtcSinkWrapper wrapper;
    public final long value;
    public final int count;
    public final boolean flag;
    public final int secondValue;

    public SinkFlagRunnable(NERtcSinkWrapper wrapper, long value, int count, boolean flag, int secondValue, int mode) {
        this.mode = mode;
        this.wrapper = wrapper;
        this.value = value;
        this.count = count;
        this.flag = flag;
        this.secondValue = secondValue;
    }

    public final void run() {
        switch (this.mode) {
            case 0: {
                // The argument order differs from the constructor's: count and secondValue come
                // first, then value, wrapper and flag.
                NERtcSinkWrapper.handleIntPairFlag(this.count, this.secondValue, this.value, this.wrapper, this.flag);

                return;
            }
            default: {
                NERtcSinkWrapper.processIntPairFlag(this.count, this.secondValue, this.value, this.wrapper, this.flag);
                return;
            }
        }
    }
}
