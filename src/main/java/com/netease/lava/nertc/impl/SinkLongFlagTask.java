/*
 * Defers one of two NERtcSinkWrapper calls that both take (wrapper, int, callback, long, boolean).
 * Each constructor fixes mode by where intValue sits in its parameter list. run() forwards the
 * fields in that same order whichever constructor built the task.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public final class SinkLongFlagTask implements Runnable {

    // Selects which sink call run() makes.
    public final int mode;

    public final NERtcSinkWrapper wrapper;

    public final int intValue;

    public final NERtcCallbackEx callback;

    public final long longValue;

    public final boolean flag;

    /**
     * With intValue as the second parameter, mode is 1 and run() calls x0.
     */
    public SinkLongFlagTask(NERtcSinkWrapper wrapper, int intValue, NERtcCallbackEx callback, long longValue, boolean flag) {
        this.mode = 1;
        this.wrapper = wrapper;
        this.intValue = intValue;
        this.callback = callback;
        this.longValue = longValue;
        this.flag = flag;
    }

    /**
     * With intValue as the last parameter, mode is 0 and run() calls R, which still receives
     * intValue second.
     */
    public SinkLongFlagTask(NERtcSinkWrapper wrapper, NERtcCallbackEx callback, long longValue, boolean flag, int intValue) {
        this.mode = 0;
        this.wrapper = wrapper;
        this.callback = callback;
        this.longValue = longValue;
        this.flag = flag;
        this.intValue = intValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.R(this.wrapper, this.intValue, this.callback, this.longValue, this.flag);
                break;
            default:
                NERtcSinkWrapper.x0(this.wrapper, this.intValue, this.callback, this.longValue, this.flag);
                break;
        }
    }
}
