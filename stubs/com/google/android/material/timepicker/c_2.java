// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package com.google.android.material.timepicker;

public class c_2 {
    public void f() {
    }
}
