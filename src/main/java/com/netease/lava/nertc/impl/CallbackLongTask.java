/*
 * Defers a call that takes one object and one long. Modes 0 to 2 reach NERtcSinkWrapper with the
 * object as a NERtcCallbackEx, and any other mode reaches V2NIMConversationNotificationCenter.h
 * with it as a String. Because target is typed Object, the caller must pair each mode with the
 * matching object type.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public final class CallbackLongTask implements Runnable {

    // Selects which call run() makes.
    public final int mode;

    /**
     * Holds a NERtcCallbackEx for modes 0, 1 and 2 and a String for any other mode; a mismatch
     * makes run() throw ClassCastException.
     */
    public final Object target;

    public final long longValue;

    public CallbackLongTask(int mode, Object target, long longValue) {
        this.mode = mode;
        this.target = target;
        this.longValue = longValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                NERtcSinkWrapper.o1((NERtcCallbackEx) this.target, this.longValue);
                break;
            case 1:
                NERtcSinkWrapper.b1((NERtcCallbackEx) this.target, this.longValue);
                break;
            case 2:
                NERtcSinkWrapper.r0((NERtcCallbackEx) this.target, this.longValue);
                break;
            default:
                // Here the long comes before the object, unlike the three sink calls above.
                com.netease.nimlib.v2.m.V2NIMConversationNotificationCenter.h(this.longValue, (String) this.target);
                break;
        }
    }
}
