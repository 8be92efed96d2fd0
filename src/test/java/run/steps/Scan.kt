/*
 * Waits until the flow has started ToygerActivity, opens it and keeps it in host, which ScanBack
 * and Wait also read, so Scan must come first. note logs the fragment's prompt and countdown
 * texts, any dialog title and whether the activity is finishing.
 */
package run.steps

import com.dtf.face.ui.toyger.FaceScanFragment
import face.ui.ToygerActivity
import org.robolectric.Shadows.shadowOf
import run.AppRun
import run.FaceFlow
import run.Page

/** `@scan()`: opens the face-scan screen once the flow has started it; the other scan steps act on it. */
class Scan : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        FaceFlow.await(page) { page.intents.any { it.component?.className == ToygerActivity::class.java.name } }
        host = page.open(ToygerActivity::class.java)
        note(page)
    }

    companion object {
        var host: ToygerActivity? = null

        /** Logs what the scan screen shows: the tip, the countdown and the dialog when one is open. */
        fun note(page: Page) {
            // Throws if host is unset or holds another fragment type.
            val screen = host!!.fragment as FaceScanFragment
            val dialog = FaceFlow.dialog()
            page.log.add("scan: tip '${screen.promptView.text}', time ${screen.timeView.text}" +
                (dialog?.let { ", dialog '${shadowOf(it).title}'" } ?: "") + if (host!!.isFinishing) ", closed" else "")
        }
    }
}
