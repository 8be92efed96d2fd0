/*
 * Defers one of two NERtcSinkWrapper calls that take an int, a long and the wrapper, in that
 * order. Mode 0 selects X0 and any other value selects y.
 */
package com.netease.lava.nertc.impl;

public final class SinkIntLongTask implements Runnable {

    // Selects which sink call run() makes.
    public final int mode;

    public final NERtcSinkWrapper wrapper;

    public final int intValue;

    public final long longValue;

    /**
     * mode is the second parameter, between intValue and longValue. For example, (5, 0, 10L, w)
     * runs X0(5, 10L, w), and (5, 1, 10L, w) runs y(5, 10L, w).
     */
    public SinkIntLongTask(int intValue, int mode, long longValue, NERtcSinkWrapper wrapper) {
        this.mode = mode;
        this.wrapper = wrapper;
        this.intValue = intValue;
        this.longValue = longValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.X0(this.intValue, this.longValue, this.wrapper);
                break;
            default:
                NERtcSinkWrapper.y(this.intValue, this.longValue, this.wrapper);
                break;
        }
    }
}
