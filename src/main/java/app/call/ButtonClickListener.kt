/*
 * Maps a fixed mode, chosen at construction, to one action on the call activity.
 */
package app.call

import android.view.View
import com.ralbetro.lib.nertc.NertcVideoActivity

/** Call screen buttons: 0 back on the invite panel, 1 accept (switches to the in-call panel), 2 hang up, 3 try again. */
class ButtonClickListener(private val activity: NertcVideoActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // Going through the dispatcher lets registered back callbacks receive the press.
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> {
                activity.inviteLayout.visibility = View.GONE
                activity.inCallLayout.visibility = View.VISIBLE
                // The panels swap before accepting, so the in-call view is already showing when
                // the call starts.
                activity.acceptInvite()
            }
            2 -> activity.presenter.callScreen?.close()
            else -> {
                activity.overlayContainer.visibility = View.GONE
                activity.acceptInvite()
            }
        }
    }
}
