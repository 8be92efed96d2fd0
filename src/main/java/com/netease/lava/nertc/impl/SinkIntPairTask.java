/*
 * Defers one of two NERtcSinkWrapper calls that take the wrapper and two ints in the order given.
 * Mode 0 selects S0 and every other value selects m.
 */
package com.netease.lava.nertc.impl;

public final class SinkIntPairTask implements Runnable {

    // Selects which sink call run() makes.
    public final int mode;

    public final NERtcSinkWrapper wrapper;

    public final int firstInt;

    public final int secondInt;

    public SinkIntPairTask(NERtcSinkWrapper wrapper, int firstInt, int secondInt, int mode) {
        this.mode = mode;
        this.wrapper = wrapper;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Example: ints 640 and 480 with mode 2 fall to default and call m(wrapper, 640, 480).
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.S0(this.wrapper, this.firstInt, this.secondInt);
                break;
            default:
                NERtcSinkWrapper.m(this.wrapper, this.firstInt, this.secondInt);
                break;
        }
    }
}
