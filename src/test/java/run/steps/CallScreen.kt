/*
 * Drives the video-call screen that the app started. open creates that activity once per started
 * intent. accept, reject and hangup press its buttons. settle destroys it when it finishes, and
 * describe sums up what it shows. Caller uses the same companion to report the screen after each
 * caller event.
 */
package run.steps

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbetro.lib.nertc.NertcVideoActivity
import com.ralbetro.lib.nertc.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import run.AppRun
import run.Page

/** `@callScreen('accept'|'reject'|'hangup'|'')`: on the call screen the app opened, accepts (camera and microphone granted), rejects or hangs up; prints it. */
class CallScreen : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        // Without a started call screen, the step prints a note and does nothing else.
        val screen = open(page) ?: return println("   no call screen")
        // An empty or unknown argument presses nothing and only describes the screen.
        when (arg) {
            "accept" -> accept(page, screen)
            "reject" -> screen.findViewById<View>(R.id.video_refuse).performClick()
            "hangup" -> screen.findViewById<View>(R.id.exit_time).performClick()
        }
        settle(page.idle())
        println("   " + describe(screen))
    }

    companion object {
        /**
         * Shared by every step in the JVM, so a later open or settle works on the screen that an
         * earlier step created.
         */
        var controller: ActivityController<NertcVideoActivity>? = null
        private var intent: Intent? = null

        /** The call screen the app last started, created as the system would (once per start). */
        fun open(page: Page): NertcVideoActivity? {
            val started = page.intents.lastOrNull { it.component?.className == NertcVideoActivity::class.java.name } ?: return null
            // The comparison is by identity: a new intent in page.intents builds a fresh activity,
            // and the same one returns the existing screen.
            if (started !== intent) {
                intent = started
                controller = Robolectric.buildActivity(NertcVideoActivity::class.java, started).setup()
                page.idle()
            }
            return controller?.get()
        }

        /** Destroys a call screen that finished, as the system would. */
        fun settle(page: Page) {
            val c = controller ?: return
            // The isDestroyed check stops a second destroy when settle runs after every step.
            if (c.get().isFinishing && !c.get().isDestroyed) c.pause().stop().destroy().also { page.idle() }
        }

        /** Grants camera and microphone, taps accept and waits for the call timer (or the close). */
        fun accept(page: Page, screen: NertcVideoActivity) {
            shadowOf(page.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
            screen.findViewById<View>(R.id.video_answer).performClick()
            // Real time passes here, so background call setup can run; the wait ends when the
            // timer text is non-empty or when the screen finishes.
            page.until { screen.callTimeText.text.length > 0 || screen.isFinishing }
        }

        fun describe(s: NertcVideoActivity): String {
            if (s.isDestroyed || s.isFinishing) return "call screen closed"
            fun text(id: Int) = s.findViewById<TextView>(id).text
            // The audio state is read from the drawable's source resource id; any other icon, or
            // none, prints "-".
            val icon = s.remoteAudioIcon.drawable?.let { shadowOf(it).createdFromResId }
            // The invite layout's visibility decides between the two summaries, so the summary
            // always reflects the screen's current mode.
            return if (s.inviteLayout.visibility == View.VISIBLE) "call screen (invite): ${text(R.id.video_name)}, ${text(R.id.book_user)}, " +
                "${text(R.id.release_room_number)}, ${text(R.id.asset_syntonic)}"
            else "call screen (in call): ${text(R.id.minimize_name)} ${text(R.id.minimize_text)}, remote audio " +
                (if (icon == R.drawable.ic_capture_front) "on" else if (icon == R.drawable.ic_capture_end) "off" else "-")
        }
    }
}
