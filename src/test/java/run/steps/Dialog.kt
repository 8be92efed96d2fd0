/*
 * Presses a button of FaceFlow's current dialog; the !! throws when none is shown. With the scan
 * screen up, it runs the looper and prints the screen; otherwise it waits for the face flow to
 * rest.
 */
package run.steps

import android.content.DialogInterface
import android.view.View
import run.AppRun
import run.FaceFlow
import run.Page

/**
 * `@dialog('ok')` or `@dialog('cancel')`: presses that button of the dialog shown (`cancel` on a dialog without that
 * button: back on the dialog), then runs until the flow rests; on the scan screen, prints what it shows.
 */
class Dialog : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val dialog = FaceFlow.dialog()!!
        val cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        when {
            // Any argument other than "cancel", including none, presses the positive button.
            arg != "cancel" -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            cancel.visibility == View.VISIBLE -> cancel.performClick()
            else -> dialog.cancel()
        }
        // Scan.host tells whether the scan screen is open, which decides how the step waits.
        if (Scan.host == null) FaceFlow.settle(page) else page.idle().also { Scan.note(page) }
    }
}
