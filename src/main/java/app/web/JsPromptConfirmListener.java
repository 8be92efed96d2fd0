/*
 * Answers a JavaScript prompt from its dialog buttons. The positive button returns the EditText's
 * current text to the page, and any other button cancels the prompt.
 */
package app.web;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class JsPromptConfirmListener implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final JsPromptResult result;

    public JsPromptConfirmListener(JsPromptResult jsPromptResult, EditText editText) {
        this.result = jsPromptResult;
        this.editText = editText;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        JsPromptResult jsPromptResult = this.result;
        Intrinsics.checkNotNullParameter(jsPromptResult, "$result");
        EditText editText = this.editText;
        Intrinsics.checkNotNullParameter(editText, "$editText");
        // Dismisses before answering, so each click closes the dialog and gives the page exactly
        // one result. An empty field confirms with an empty string, not null.
        dialogInterface.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            jsPromptResult.confirm(editText.getText().toString());
        } else {
            jsPromptResult.cancel();
        }
    }
}
