/*
 * Defers one of two NERtcSinkWrapper calls that take a NERtcCallbackEx and four ints, passing the
 * ints in the order they were given to the constructor. Mode 0 selects Y and every other value
 * selects v0, so a caller only needs 0 or any one nonzero value.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public final class CallbackQuadIntTask implements Runnable {

    // Selects which sink call run() makes.
    public final int mode;

    public final NERtcCallbackEx callback;

    public final int firstInt;

    public final int secondInt;

    public final int thirdInt;

    public final int fourthInt;

    public CallbackQuadIntTask(NERtcCallbackEx callback, int firstInt, int secondInt, int thirdInt, int fourthInt, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
        this.fourthInt = fourthInt;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Example: mode 0 with ints 1, 2, 3, 4 calls Y(callback, 1, 2, 3, 4), and mode 1 or 7
        // calls v0 with the same arguments.
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.Y(this.callback, this.firstInt, this.secondInt, this.thirdInt, this.fourthInt);
                break;
            default:
                NERtcSinkWrapper.v0(this.callback, this.firstInt, this.secondInt, this.thirdInt, this.fourthInt);
                break;
        }
    }
}
