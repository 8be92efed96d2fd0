/*
 * Touch listener that lets touches inside a dialog's content area pass through. Touches outside it
 * are forwarded to the dialog as a copied event that the dialog reads as an outside touch.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int leftInset;
    public final int topInset;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        this.leftInset = insets.left;
        this.topInset = insets.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        View contentView = v.findViewById(android.R.id.content);
        // Content bounds are shifted by the insets: both horizontal edges use leftInset and both
        // vertical edges use topInset.
        float left = contentView.getLeft() + this.leftInset;
        float right = contentView.getRight() + this.leftInset;
        float top = contentView.getTop() + this.topInset;
        float bottom = contentView.getBottom() + this.topInset;
        if (new RectF(left, top, right, bottom).contains(event.getX(), event.getY())) {
            // Returning false leaves inside touches to normal dispatch.
            return false;
        }
        // The copy is changed, not the original event, so other handlers still see the real
        // action.
        MotionEvent copy = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            copy.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Below Android P the copy becomes a down event placed beyond the window touch slop.
            // For example, a slop of 8 places it at (-9, -9), which is clearly outside the window.
            copy.setAction(MotionEvent.ACTION_DOWN);
            copy.setLocation(-(this.touchSlop + 1), -(this.touchSlop + 1));
        }
        // performClick keeps click handling and accessibility informed of the touch this listener
        // consumes.
        v.performClick();
        return this.dialog.onTouchEvent(copy);
    }
}
