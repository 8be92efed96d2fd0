/*
 * Defers one of three NERtcSinkWrapper calls built from two ints and two objects whose roles
 * depend on the constructor. Each overload fixes mode and what goes into target and argument, and
 * run() casts both back. A wrapper and callback go to y0, a wrapper and String go to D0, and a
 * callback and String go to E.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public final class SinkStringTask implements Runnable {

    // Selects which sink call run() makes.
    public final int mode;

    /**
     * Holds a NERtcSinkWrapper in modes 0 and 1, but the String text in mode 2.
     */
    public final Object target;

    public final int firstInt;

    public final int secondInt;

    /**
     * Holds a NERtcCallbackEx in modes 0 and 2 and the String text in mode 1.
     */
    public final Object argument;

    public SinkStringTask(NERtcSinkWrapper wrapper, int firstInt, int secondInt, String text) {
        this.mode = 1;
        this.target = wrapper;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.argument = text;
    }

    public SinkStringTask(NERtcSinkWrapper wrapper, NERtcCallbackEx callback, int firstInt, int secondInt) {
        this.mode = 0;
        this.target = wrapper;
        this.argument = callback;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Mode 2 swaps the roles: the callback goes into argument and the text into target. run()
     * reads them back crosswise to call E(callback, firstInt, secondInt, text).
     */
    public SinkStringTask(NERtcCallbackEx callback, int firstInt, int secondInt, String text) {
        this.mode = 2;
        this.argument = callback;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.target = text;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.y0((NERtcSinkWrapper) this.target, (NERtcCallbackEx) this.argument, this.firstInt, this.secondInt);
                break;
            case 1:
                NERtcSinkWrapper.D0((NERtcSinkWrapper) this.target, this.firstInt, this.secondInt, (String) this.argument);
                break;
            default:
                NERtcSinkWrapper.E((NERtcCallbackEx) this.argument, this.firstInt, this.secondInt, (String) this.target);
                break;
        }
    }
}
