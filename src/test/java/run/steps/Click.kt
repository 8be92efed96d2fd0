package run.steps

import android.app.Dialog
import android.view.View
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import run.AppRun
import run.Page

/** `@click('text')`: clicks the view showing exactly this text in the dialog on top. */
class Click : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val views = ArrayList<View>()
        ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView.findViewsWithText(views, arg, View.FIND_VIEWS_WITH_TEXT)
        page.log.add("click $arg")
        views.first { it.isShown && (it as TextView).text.toString() == arg }.performClick()
        page.idle()
        noteDialogOrClosing(page)
    }

    companion object {
        private var noted: Dialog? = null

        /** Notes a dialog newly on top, or that the page is closing. */
        fun noteDialogOrClosing(page: Page) {
            val top = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
            if (page.activity.isFinishing) page.log.add("page closing")
            else if (top != null && top !== noted) page.log.add("dialog shown: " + texts().joinToString(" | "))
            noted = top
        }

        /** The texts of the dialog on top. */
        fun texts(): List<String> {
            val out = ArrayList<String>()
            fun walk(v: View) {
                if (v is TextView && v.isShown && v.text.isNotEmpty()) out.add(v.text.toString())
                if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.let { walk(it.window!!.decorView) }
            return out
        }
    }
}
