/*
 * Passes an int, a long and an NERtcSinkWrapper to one of three static wrapper methods when
 * executed. Mode 0 calls handleIntLong, mode 1 calls processIntLong, and any other value calls
 * applyIntLong.
 */
package com.netease.lava.nertc.impl;

public final class SinkIntLongRunnable implements Runnable {
    // selects which wrapper call run() makes
    public final int mode;
    public final NERtcSinkWrapper wrapper;
    public final long value;
    public final int count;

    /**
     * The three-argument form fixes mode at 0; the four-argument form takes mode as its second
     * parameter, between count and value.
     */
    public SinkIntLongRunnable(int count, long value, NERtcSinkWrapper wrapper) {
        this.mode = 0;
        this.wrapper = wrapper;
        this.count = count;
        this.value = value;
    }

    public SinkIntLongRunnable(int count, int mode, long value, NERtcSinkWrapper wrapper) {
        this.mode = mode;
        this.wrapper = wrapper;
        this.value = value;
        this.count = count;
    }

    public final void run() {
        switch (this.mode) {
            case 0: {
                NERtcSinkWrapper.handleIntLong(this.count, this.value, this.wrapper);
                return;
            }
            case 1: {
                NERtcSinkWrapper.processIntLong(this.count, this.value, this.wrapper);
                return;
            }
            default: {
                NERtcSinkWrapper.applyIntLong(this.count, this.value, this.wrapper);
            }
        }
    }
}
