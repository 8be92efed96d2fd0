/*
 * Defers a call that takes one object and a long. Modes 0 and 1 treat the object as a
 * NERtcSinkWrapper and call g1 or M. Any other mode passes it as an ArrayList to a_2.c. The caller
 * must match the object's type to the mode.
 */
package com.netease.lava.nertc.impl;

import java.util.ArrayList;

public final class ListLongTask implements Runnable {

    // Selects which call run() makes.
    public final int mode;

    /**
     * Holds a NERtcSinkWrapper for modes 0 and 1 and an ArrayList otherwise. A wrong type fails
     * with ClassCastException when run() executes, not at construction.
     */
    public final Object target;

    public final long longValue;

    public ListLongTask(int mode, Object target, long longValue) {
        this.mode = mode;
        this.target = target;
        this.longValue = longValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.g1((NERtcSinkWrapper) this.target, this.longValue);
                break;
            case 1:
                NERtcSinkWrapper.M((NERtcSinkWrapper) this.target, this.longValue);
                break;
            default:
                com.netease.nimlib.v2.conversation.cache.a_2.c((ArrayList) this.target, this.longValue);
                break;
        }
    }
}
