/*
 * Accessibility delegate for a BottomSheetDialog that offers the dismiss action only while the
 * dialog's e0 flag is true. In that case, building node info adds ACTION_DISMISS and marks the
 * node dismissable; otherwise the node is marked not dismissable. Performing the action cancels
 * the dialog.
 */
package bottomsheet;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class AccessibilityDismissDelegate extends N.a_2 {
    public final BottomSheetDialog dialog;
    public AccessibilityDismissDelegate(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void d(View host, O.f_2 nodeInfo) {
        this.a.onInitializeAccessibilityNodeInfo(host, (AccessibilityNodeInfo) nodeInfo.a);
        if (this.dialog.e0) {
            // The same action is handled in g.
            nodeInfo.a(AccessibilityNodeInfo.ACTION_DISMISS);
            ((AccessibilityNodeInfo) nodeInfo.a).setDismissable(true);
        } else {
            ((AccessibilityNodeInfo) nodeInfo.a).setDismissable(false);
        }
    }
    @Override
    public final boolean g(View host, int action, Bundle args) {
        if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
            if (this.dialog.e0) {
                this.dialog.cancel();
                return true;
            }
        }
        // Other actions, and dismiss while e0 is false, go to the superclass.
        return super.g(host, action, args);
    }
}
