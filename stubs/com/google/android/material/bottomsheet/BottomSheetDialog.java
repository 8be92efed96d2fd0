// Stand-in for material's BottomSheetDialog: a plain Dialog shown at the bottom of the window.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class BottomSheetDialog extends Dialog {
    /** Cancelable. */
    public boolean e0 = true;
    /** Cancel on touch outside. */
    public boolean f0 = true;
    /** Whether f0 was read from the theme. */
    public boolean g0;
    /** Edge to edge. */
    public boolean i0;
    /** Sheet callback. */
    public a k0;

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    public BottomSheetDialog(Context context) {
        this(context, 0);
    }

    public Delegate d() {
        return new Delegate();
    }

    @Override
    public void setContentView(View view) {
        // The view sits straight in a bottom-gravity window at full width, with no draggable sheet
        // around it, so unlike material's BottomSheetDialog it cannot be swiped away.
        super.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(e0);
        setCanceledOnTouchOutside(f0);
    }

    /** The dialog delegate: s(feature) requests a window feature. */
    public final class Delegate {
        public boolean s(int feature) {
            return requestWindowFeature(feature);
        }
    }

    /** The bottom-sheet callback: hidden sheet cancels the dialog. */
    public static final class a {
        public final BottomSheetDialog dialog;

        public a(BottomSheetDialog dialog) {
            this.dialog = dialog;
        }
    }
}
