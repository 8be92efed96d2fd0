/*
 * Maps a fixed mode to rejecting the invite or toggling the details overlay; every mode other than
 * 0 and 1 hides it, not just 2.
 */
package app.call

import android.view.View
import com.ralbetro.lib.nertc.NertcVideoActivity

/** Call screen views: 0 reject, 1 shows the details overlay, 2 (the overlay) hides it. */
class ViewClickListener(private val activity: NertcVideoActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> activity.presenter.rejectInvite()
            1 -> activity.overlayContainer.visibility = View.VISIBLE
            else -> activity.overlayContainer.visibility = View.GONE
        }
    }
}
