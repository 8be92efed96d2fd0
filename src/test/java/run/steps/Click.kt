/*
 * Clicks a view by its text in the top showing dialog, then lets background work run for a fixed
 * real time, then logs a new dialog or the page closing. noteDialogOrClosing, texts and
 * texts(dialog) are shared by other steps to report dialogs; idleUntil is the
 * looper-plus-real-time wait they use.
 */
package run.steps

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import run.AppRun
import run.Page

/** `@click('text')`: clicks the view showing exactly this text in the dialog on top, and lets background work (downloads) finish. */
class Click : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val views = ArrayList<View>()
        // findViewsWithText also returns views whose text only contains arg, so the exact match
        // below picks among them; first throws if none is shown.
        ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView.findViewsWithText(views, arg, View.FIND_VIEWS_WITH_TEXT)
        page.log.add("click $arg")
        views.first { it.isShown && (it as TextView).text.toString() == arg }.performClick()
        // Because the condition is never true, this always waits the full 1.5 s, which gives
        // downloads started by the click time to finish.
        page.idleUntil(1500) { false }
        noteDialogOrClosing(page)
    }

    companion object {
        /**
         * The top dialog seen at the last call, so the same dialog is logged only once while it
         * stays on top; it lasts for the whole JVM.
         */
        private var noted: Dialog? = null

        /** Notes a dialog newly on top, or that the page is closing. */
        fun noteDialogOrClosing(page: Page) {
            val top = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
            // A finishing page takes precedence over any dialog still showing.
            if (page.activity.isFinishing) page.log.add("page closing")
            else if (top != null && top !== noted) page.log.add("dialog shown: " + texts().joinToString(" | "))
            noted = top
        }

        /** The texts of the dialog on top. */
        fun texts(): List<String> {
            val out = ArrayList<String>()
            fun walk(v: View) {
                // Buttons are TextViews, so their labels appear here without brackets; only
                // visible views with non-empty text are listed.
                if (v is TextView && v.isShown && v.text.isNotEmpty()) out.add(v.text.toString())
                if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.let { walk(it.window!!.decorView) }
            return out
        }
    }
}

/** The visible texts of a dialog, buttons and icons in brackets. */
fun texts(dialog: Dialog): String {
    // Button must be checked before TextView, as it is a subclass. A view that is not VISIBLE
    // hides its whole subtree, and other view types add nothing.
    fun walk(v: View): List<String> = if (v.visibility != View.VISIBLE) emptyList() else when (v) {
        is Button -> listOf("[${v.text}]")
        is TextView -> listOf(v.text.toString())
        is ImageView -> listOf("[${v.contentDescription}]")
        is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
        else -> emptyList()
    }
    return walk(dialog.window!!.decorView).joinToString(" | ")
}

/** Runs the main looper while background threads work, until done() or the time (real ms) is up. */
fun Page.idleUntil(millis: Long = 10000, done: () -> Boolean): Page {
    val end = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < end) {
        // Each pass runs the looper's due work for up to 500 ms of looper time, then sleeps 20 ms
        // of real time. The final idle below runs even when done() is already true at the start.
        idle()
        Thread.sleep(20)
    }
    return idle()
}
