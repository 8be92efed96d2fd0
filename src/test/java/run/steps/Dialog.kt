package run.steps

import android.content.DialogInterface
import android.view.View
import org.robolectric.shadows.ShadowAlertDialog
import run.AppRun
import run.Page

/** `@dialog('ok'|'cancel')`: answers the scan screen's dialog with OK, or Cancel (back on the dialog when it has none). */
class Dialog : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        when {
            arg == "ok" -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            cancel.visibility == View.VISIBLE -> cancel.performClick()
            else -> dialog.cancel()
        }
        page.idle()
        Scan.note(page)
    }
}
