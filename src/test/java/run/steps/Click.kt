package run.steps

import android.app.Dialog
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import run.AppRun
import run.Page

/** `@click('text')`: clicks the button with that text in the dialog on screen, lets background work finish, prints the dialog. */
class Click : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val dialog = ShadowDialog.getLatestDialog()
        buttons(dialog.window!!.decorView).first { it.text.toString() == arg }.performClick()
        println("   clicked, dialog ${if (dialog.isShowing) "showing" else "closed"}: ${texts(dialog)}")
        page.idleUntil(1500) { false }
        println("   then dialog ${if (dialog.isShowing) "showing" else "closed"}: ${texts(dialog)}")
    }
}

private fun buttons(v: View): List<Button> = if (v is Button) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) } else emptyList()

/** The visible texts of a dialog, buttons and icons in brackets. */
fun texts(dialog: Dialog): String {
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
        idle()
        Thread.sleep(20)
    }
    return idle()
}
