/*
 * Carries a NERtcCallbackEx and two ints to one of two NERtcSinkWrapper methods. It implements
 * NERtcSinkWrapper.ReportNotifyTask instead of Runnable, so it fires when that interface's
 * reportEvent() is invoked. Mode 0 selects i1 and any other value selects v.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public final class ReportEventTask implements NERtcSinkWrapper.ReportNotifyTask {

    // Selects which sink call reportEvent() makes.
    public final int mode;

    public final NERtcCallbackEx callback;

    public final int firstInt;

    public final int secondInt;

    public ReportEventTask(NERtcCallbackEx callback, int firstInt, int secondInt, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override // com.netease.lava.nertc.impl.NERtcSinkWrapper.ReportNotifyTask
    public final void reportEvent() {
        // Example: mode 3 with ints 4 and 0 falls to default and calls v(callback, 4, 0).
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.i1(this.callback, this.firstInt, this.secondInt);
                break;
            default:
                NERtcSinkWrapper.v(this.callback, this.firstInt, this.secondInt);
                break;
        }
    }
}
