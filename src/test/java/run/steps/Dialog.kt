package run.steps

import android.content.DialogInterface
import run.AppRun
import run.FaceFlow
import run.Page

/** `@dialog('ok')` or `@dialog('cancel')`: presses that button of the dialog shown, then runs until the flow rests. */
class Dialog : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        FaceFlow.dialog()!!.getButton(if (arg == "cancel") DialogInterface.BUTTON_NEGATIVE else DialogInterface.BUTTON_POSITIVE).performClick()
        FaceFlow.settle(page)
    }
}
