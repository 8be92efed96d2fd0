/*
 * Defers one of two NERtcSinkWrapper calls that take a NERtcCallbackEx, an int and a String,
 * forwarded in that order. Mode 0 selects M0 and any other value selects A1.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public final class CallbackStringTask implements Runnable {

    // Selects which sink call run() makes.
    public final int mode;

    public final NERtcCallbackEx callback;

    public final int intValue;

    public final String text;

    /**
     * mode is the third parameter, between the int and the text. So (cb, 200, 0, "x") gives
     * intValue 200, mode 0 and text "x", and runs M0(cb, 200, "x").
     */
    public CallbackStringTask(NERtcCallbackEx callback, int intValue, int mode, String text) {
        this.mode = mode;
        this.callback = callback;
        this.intValue = intValue;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.M0(this.callback, this.intValue, this.text);
                break;
            default:
                NERtcSinkWrapper.A1(this.callback, this.intValue, this.text);
                break;
        }
    }
}
