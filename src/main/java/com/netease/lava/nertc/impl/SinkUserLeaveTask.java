/*
 * Defers one of three NERtcSinkWrapper calls that take the wrapper, an int, a long and one more
 * object. That object is a NERtcCallbackEx for P0 and V0, or a NERtcUserLeaveExtraInfo for W0. The
 * three constructors, told apart by parameter types and order, fix mode and so the type held in
 * argument, and run() casts argument back to match.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo;

public final class SinkUserLeaveTask implements Runnable {

    // Selects which sink call run() makes.
    public final int mode;

    public final NERtcSinkWrapper wrapper;

    public final int intValue;

    /**
     * Holds a NERtcCallbackEx in modes 0 and 1 and a NERtcUserLeaveExtraInfo in mode 2.
     */
    public final Object argument;

    public final long longValue;

    /**
     * The order (wrapper, int, callback, long) sets mode 1, and run() calls V0 with those values
     * in the same order.
     */
    public SinkUserLeaveTask(NERtcSinkWrapper wrapper, int intValue, NERtcCallbackEx callback, long longValue) {
        this.mode = 1;
        this.wrapper = wrapper;
        this.intValue = intValue;
        this.argument = callback;
        this.longValue = longValue;
    }

    /**
     * Sets mode 2; W0 receives the long before the int, just as here.
     */
    public SinkUserLeaveTask(NERtcSinkWrapper wrapper, long longValue, int intValue, NERtcUserLeaveExtraInfo extraInfo) {
        this.mode = 2;
        this.wrapper = wrapper;
        this.longValue = longValue;
        this.intValue = intValue;
        this.argument = extraInfo;
    }

    /**
     * The order (wrapper, callback, long, int) sets mode 0, yet P0 receives intValue before the
     * callback, in the same order as V0.
     */
    public SinkUserLeaveTask(NERtcSinkWrapper wrapper, NERtcCallbackEx callback, long longValue, int intValue) {
        this.mode = 0;
        this.wrapper = wrapper;
        this.argument = callback;
        this.longValue = longValue;
        this.intValue = intValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.P0(this.wrapper, this.intValue, (NERtcCallbackEx) this.argument, this.longValue);
                break;
            case 1:
                NERtcSinkWrapper.V0(this.wrapper, this.intValue, (NERtcCallbackEx) this.argument, this.longValue);
                break;
            default:
                NERtcSinkWrapper.W0(this.wrapper, this.longValue, this.intValue, (NERtcUserLeaveExtraInfo) this.argument);
                break;
        }
    }
}
