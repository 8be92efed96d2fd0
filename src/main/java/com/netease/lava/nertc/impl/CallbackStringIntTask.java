/*
 * Defers a call that takes a NERtcCallbackEx, two ints and one more object. That object is either
 * a String passed to z1 or a NERtcSinkWrapper passed to d. The constructor overload fixes which
 * one is held, so the shared argument field and mode agree for every instance these constructors
 * build.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public final class CallbackStringIntTask implements Runnable {

    // Selects which sink call run() makes.
    public final int mode;

    /**
     * Holds a NERtcSinkWrapper in mode 1 and a String in mode 0, and run() casts it according to
     * mode.
     */
    public final Object argument;

    public final NERtcCallbackEx callback;

    public final int firstInt;

    public final int secondInt;

    /**
     * Sets mode 1; the wrapper is passed first in the later call to d.
     */
    public CallbackStringIntTask(NERtcSinkWrapper wrapper, NERtcCallbackEx callback, int firstInt, int secondInt) {
        this.mode = 1;
        this.argument = wrapper;
        this.callback = callback;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Sets mode 0; the text is passed last to z1.
     */
    public CallbackStringIntTask(NERtcCallbackEx callback, int firstInt, int secondInt, String text) {
        this.mode = 0;
        this.callback = callback;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.argument = text;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.z1(this.callback, this.firstInt, this.secondInt, (String) this.argument);
                break;
            default:
                NERtcSinkWrapper.d((NERtcSinkWrapper) this.argument, this.callback, this.firstInt, this.secondInt);
                break;
        }
    }
}
