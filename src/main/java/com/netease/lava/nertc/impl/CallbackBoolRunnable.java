/*
 * Captures a target, an int and a boolean so a callback can run later through Runnable.run(). The
 * final mode field decides which static NERtcSinkWrapper method run() calls and what type target
 * is cast to.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public final class CallbackBoolRunnable implements Runnable {
    // selects which call run() makes and how target is cast
    public final int mode;
    public final Object target;
    public final boolean flag;
    public final int value;

    /**
     * Mode 0 or 1 requires target to be an NERtcCallbackEx, and any other mode requires an
     * NERtcSinkWrapper; a mismatch throws ClassCastException only when run() executes.
     */
    public CallbackBoolRunnable(int value, boolean flag, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
        this.value = value;
    }

    /**
     * Always uses mode 0, so run() goes to notifyIntFlag.
     */
    public CallbackBoolRunnable(NERtcCallbackEx callback, int value, boolean flag) {
        super();
        this.mode = 0;
        this.target = callback;
        this.value = value;
        this.flag = flag;
    }

    public final void run() {
        switch (this.mode) {
            case 0: {
                NERtcSinkWrapper.notifyIntFlag((NERtcCallbackEx) this.target, this.value, this.flag);
                return;
            }
            case 1: {
                NERtcSinkWrapper.reportIntFlag((NERtcCallbackEx) this.target, this.value, this.flag);
                return;
            }
            default: {
                NERtcSinkWrapper.handleIntFlag(this.value, (NERtcSinkWrapper) this.target, this.flag);
                return;
            }
        }
    }
}
