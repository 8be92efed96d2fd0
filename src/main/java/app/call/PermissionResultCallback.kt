package app.call

import com.ralbetro.lib.nertc.NertcVideoActivity

/** Closes the call screen (mode 0): run when the call is cancelled, closed or ended by logout. */
class PermissionResultCallback(private val activity: NertcVideoActivity, private val mode: Int) : Runnable {
    override fun run() = activity.finish()
}
