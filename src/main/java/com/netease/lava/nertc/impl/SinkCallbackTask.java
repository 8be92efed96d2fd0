/*
 * Defers one of two NERtcSinkWrapper calls that take the wrapper, a NERtcCallbackEx, a long, two
 * ints and a boolean. Both calls receive these arguments in the same order, and only the target
 * method differs. The constructor overload, told apart by where the boolean sits, fixes mode, so
 * the flag's position in the constructor picks e or C1.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public final class SinkCallbackTask implements Runnable {

    // Selects which sink call run() makes.
    public final int mode;

    public final NERtcSinkWrapper wrapper;

    public final NERtcCallbackEx callback;

    public final long longValue;

    public final int firstInt;

    public final int secondInt;

    public final boolean flag;

    /**
     * With the flag as the last parameter, mode is 1 and run() calls C1.
     */
    public SinkCallbackTask(NERtcSinkWrapper wrapper, NERtcCallbackEx callback, long longValue, int firstInt, int secondInt, boolean flag) {
        this.mode = 1;
        this.wrapper = wrapper;
        this.callback = callback;
        this.longValue = longValue;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.flag = flag;
    }

    /**
     * With the flag before secondInt, mode is 0 and run() calls e. The call itself still passes
     * secondInt before flag, so choosing the other overload changes only which method runs.
     */
    public SinkCallbackTask(NERtcSinkWrapper wrapper, NERtcCallbackEx callback, long longValue, int firstInt, boolean flag, int secondInt) {
        this.mode = 0;
        this.wrapper = wrapper;
        this.callback = callback;
        this.longValue = longValue;
        this.firstInt = firstInt;
        this.flag = flag;
        this.secondInt = secondInt;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.e(this.wrapper, this.callback, this.longValue, this.firstInt, this.secondInt, this.flag);
                break;
            default:
                NERtcSinkWrapper.C1(this.wrapper, this.callback, this.longValue, this.firstInt, this.secondInt, this.flag);
                break;
        }
    }
}
