// Bare declaration for material's BottomSheetBehavior (obfuscated members), reached only by copied sheet internals.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    public E1.f_2 d0;

    public void I(int state) {
    }
}
