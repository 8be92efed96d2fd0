/*
 * Holds the prompt, a kind tag and the page; a click closes both, the prompt first.
 */
package app.agreement;

import android.app.AlertDialog;
import android.view.View;

import com.ralbetro.lib.web.WebActivity;

/**
 * "Leave" button of the leave prompt: dismisses the prompt and closes the page.
 */
public final class DialogConfirmListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;
    public final WebActivity activity;

    /**
     * Stores the three values as given; none is checked for null.
     */
    public DialogConfirmListener(AlertDialog dialog, int kind, WebActivity activity) {
        this.dialog = dialog;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing before finish keeps the dialog from outliving the activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
