/*
 * Generic close handler: a click dismisses the held dialog and nothing else, whatever its kind.
 */
package app.agreement;

import android.app.Dialog;
import android.view.View;

/**
 * Close button of a dialog: dismisses it. The kind tells the callers apart and changes nothing.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DialogDismissListener(int kind, Dialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing a dialog that is already closed does nothing.
        dialog.dismiss();
    }
}
