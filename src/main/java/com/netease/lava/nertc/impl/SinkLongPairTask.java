/*
 * Defers one of two NERtcSinkWrapper calls that take the wrapper and two longs in the order given.
 * Mode 0 selects p0 and any other value selects B.
 */
package com.netease.lava.nertc.impl;

public final class SinkLongPairTask implements Runnable {

    // Selects which sink call run() makes.
    public final int mode;

    public final NERtcSinkWrapper wrapper;

    public final long firstLong;

    public final long secondLong;

    public SinkLongPairTask(NERtcSinkWrapper wrapper, long firstLong, long secondLong, int mode) {
        this.mode = mode;
        this.wrapper = wrapper;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Example: mode 1 with longs 100 and 200 calls B(wrapper, 100, 200).
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.p0(this.wrapper, this.firstLong, this.secondLong);
                break;
            default:
                NERtcSinkWrapper.B(this.wrapper, this.firstLong, this.secondLong);
                break;
        }
    }
}
