package app.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

import kotlin.jvm.internal.Intrinsics;

public final class JsResultConfirmListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    public JsResultConfirmListener(JsResult jsResult) {
        this.result = jsResult;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        JsResult jsResult = this.result;
        Intrinsics.checkNotNullParameter(jsResult, "$result");
        dialogInterface.dismiss();
        // The positive button confirms the dialog. Any other button cancels it, so the page gets
        // exactly one answer from this click.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            jsResult.confirm();
        } else {
            jsResult.cancel();
        }
    }
}
