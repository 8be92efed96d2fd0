// Bare declaration for material's Chip (obfuscated members), reached only by copied chip internals.
package com.google.android.material.chip;

public class Chip {
    public android.widget.CompoundButton.OnCheckedChangeListener g0;
    public a_2 c0;
}
