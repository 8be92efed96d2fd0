/*
 * Cancels a JavaScript prompt when its dialog is cancelled, for example by back press or an
 * outside touch, so the pending prompt() call in the page still receives an answer.
 */
package app.web;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import kotlin.jvm.internal.Intrinsics;

public final class JsPromptCancelListener implements DialogInterface.OnCancelListener {
    public final JsPromptResult result;

    public JsPromptCancelListener(JsPromptResult jsPromptResult) {
        this.result = jsPromptResult;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        JsResult jsResult = this.result;
        Intrinsics.checkNotNullParameter(jsResult, "$result");
        jsResult.cancel();
    }
}
