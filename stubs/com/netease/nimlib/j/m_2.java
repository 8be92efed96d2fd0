// Stand-in for an SDK-outlined helper that returns the ring vibration effect.
package com.netease.nimlib.j;

import android.os.VibrationEffect;

public class m_2 {
    public static VibrationEffect g() {
        return VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
