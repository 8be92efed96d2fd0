// Bare declaration for material's TextInputLayout (obfuscated nested listener), referenced by app.ui.ValueTransformer.
package com.google.android.material.textfield;

public class TextInputLayout {
    public interface f_2 {
    }
}
