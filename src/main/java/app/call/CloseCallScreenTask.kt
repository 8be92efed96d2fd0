/*
 * A Runnable that finishes the call activity when run and keeps no other state.
 */
package app.call

import com.ralbetro.lib.nertc.NertcVideoActivity

/** Closes the call screen: run when the call is cancelled, closed or ended by logout. */
class CloseCallScreenTask(private val activity: NertcVideoActivity) : Runnable {
    override fun run() = activity.finish()
}
