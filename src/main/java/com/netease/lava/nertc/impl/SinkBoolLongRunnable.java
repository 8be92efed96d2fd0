/*
 * Holds an NERtcSinkWrapper together with an int, a long and a boolean, and forwards all four to
 * one of three static NERtcSinkWrapper methods when run() executes. Mode 0 picks
 * handleIntLongFlag, mode 1 picks processIntLongFlag, and any other value picks applyIntLongFlag.
 */
package com.netease.lava.nertc.impl;

public final class SinkBoolLongRunnable implements Runnable {
    // selects which wrapper call run() makes
    public final int mode;
    public final NERtcSinkWrapper wrapper;
    public final int value;
    public final long time;
    public final boolean flag;

    public SinkBoolLongRunnable(int value, int mode, long time, NERtcSinkWrapper wrapper, boolean flag) {
        this.mode = mode;
        this.wrapper = wrapper;
        this.value = value;
        this.time = time;
        this.flag = flag;
    }

    /**
     * Without a mode argument, the task is fixed to mode 1, so run() calls processIntLongFlag.
     */
    public SinkBoolLongRunnable(int value, long time, NERtcSinkWrapper wrapper, boolean flag) {
        this.mode = 1;
        this.wrapper = wrapper;
        this.time = time;
        this.flag = flag;
        this.value = value;
    }

    /**
     * Every branch passes the arguments in the same order: value, time, wrapper, flag.
     */
    public final void run() {
        switch (this.mode) {
            case 0: {
                NERtcSinkWrapper.handleIntLongFlag(this.value, this.time, this.wrapper, this.flag);

                return;
            }
            case 1: {
                NERtcSinkWrapper.processIntLongFlag(this.value, this.time, this.wrapper, this.flag);

                return;
            }
            default: {
                NERtcSinkWrapper.applyIntLongFlag(this.value, this.time, this.wrapper, this.flag);
                return;
            }
        }
    }
}
