/*
 * Queues a long value for an NERtcSinkWrapper and, when executed, hands both to one of six static
 * wrapper methods chosen by mode. Modes 0 through 4 each have a dedicated case; any other value,
 * such as 5 or -1, reaches recordLongValue.
 */
package com.netease.lava.nertc.impl;

public final class SinkLongRunnable implements Runnable {
    // selects which wrapper call run() makes
    public final int mode;
    public final NERtcSinkWrapper wrapper;
    public final long value;

    /**
     * Mode is the first parameter and is stored unchecked; the wrapper is first used inside run().
     */
    public SinkLongRunnable(int mode, long value, NERtcSinkWrapper wrapper) {
        this.mode = mode;
        this.wrapper = wrapper;
        this.value = value;
    }

    public final void run() {
        switch (this.mode) {
            case 0: {
                NERtcSinkWrapper.handleLongValue(this.wrapper, this.value);
                return;
            }
            case 1: {
                NERtcSinkWrapper.processLongValue(this.wrapper, this.value);
                return;
            }
            case 2: {
                NERtcSinkWrapper.applyLongValue(this.wrapper, this.value);
                return;
            }
            case 3: {
                NERtcSinkWrapper.updateLongValue(this.wrapper, this.value);
                return;
            }
            case 4: {
                NERtcSinkWrapper.refreshLongValue(this.wrapper, this.value);
                return;
            }
            default: {
                NERtcSinkWrapper.recordLongValue(this.wrapper, this.value);
                return;
            }
        }
    }
}
