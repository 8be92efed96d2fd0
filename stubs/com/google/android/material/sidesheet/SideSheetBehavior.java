// Bare declaration for material's SideSheetBehavior (obfuscated members), reached only by merged (dead) switch cases.
package com.google.android.material.sidesheet;

public class SideSheetBehavior {
    public V.c_2 d0;
    public int c0;

    public void x(int state) {
    }

    public class c_2 {
        public final SideSheetBehavior this$0 = SideSheetBehavior.this;
        public boolean b;
        public int a;

        public void a(int state) {
        }
    }
}
