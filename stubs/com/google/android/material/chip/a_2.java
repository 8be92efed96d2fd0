// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package com.google.android.material.chip;

public class a_2 extends android.graphics.drawable.ColorDrawable {
}
