/*
 * Click handler that cancels a BottomSheetDialog only when its e0 flag is set, the dialog is
 * showing and the theme allows closing on an outside touch.
 */
package bottomsheet;

import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissOnTouchOutsideListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public DismissOnTouchOutsideListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if ((this.dialog.e0) &&  (this.dialog.isShowing())) {
            // The windowCloseOnTouchOutside attribute is read only once, defaulting to true, and
            // cached in f0, with g0 marking it as read.
            if (!this.dialog.g0) {
                TypedArray  arr  = this.dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                this.dialog.f0 = arr.getBoolean(0, true);
                arr.recycle();
                this.dialog.g0 = true;
            }
            if ( this.dialog.f0) {
                this.dialog.cancel();
            }
        }
    }
}
