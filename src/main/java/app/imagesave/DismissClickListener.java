/*
 * Dialog button listener whose onClick returns without acting for any kind, leaving the dialog's
 * automatic dismissal as the only effect; ValueResultCallback uses it for the cancel button of the
 * save-image dialog.
 */
package app.imagesave;

import android.content.DialogInterface;

/** 通用取消点击监听 - DialogInterface.OnClickListener */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    private final void handleClick(DialogInterface dialogInterface, int i) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
