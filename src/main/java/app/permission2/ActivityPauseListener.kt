/*
 * Re-shows the interceptor's tips dialog after the watched activity pauses.
 * TipsPermissionInterceptor.onRequest registers this listener, and on the first pause of its own
 * activity the listener unregisters itself and schedules a 300 ms timer that posts a
 * ShowTipsDialogTask to the main thread.
 */
package app.permission2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.common.MainThread
import java.util.Timer
import java.util.TimerTask

class ActivityPauseListener(
    val activity: Activity,
    val interceptor: TipsPermissionInterceptor
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(curActivity: Activity) {
        // Lifecycle callbacks arrive for every activity in the application, so only pauses of the
        // watched activity are handled.
        if (this.activity == curActivity) {
            // Unregistering on the first matching pause makes the listener fire once; a later
            // pause schedules nothing unless onRequest registers a new listener.
            this.activity.application.unregisterActivityLifecycleCallbacks(this)
            if (this.activity.isFinishing) {
                return
            }
            this.interceptor.timer?.cancel()
            this.interceptor.timer = Timer()
            // A new Timer replaces the interceptor's old one, which is cancelled first, so only
            // one delayed dialog task is ever pending. onFinish also cancels it.
            this.interceptor.timer?.schedule(
                object : TimerTask() {
                    override fun run() {
                        // This runs on the Timer's own thread after 300 ms, and the activity may
                        // have started finishing in the meantime, so it is checked again before
                        // the dialog task is posted to the main thread.
                        if (this@ActivityPauseListener.activity.isFinishing) {
                            return
                        }
                        val task = ShowTipsDialogTask(this@ActivityPauseListener.interceptor, this@ActivityPauseListener.activity)
                        MainThread.runOnMainThread(task, 0L)
                    }
                }, 300
            )
        }
    }

    override fun onActivityStopped(curActivity: Activity) {
    }

    override fun onActivityStarted(curActivity: Activity) {
    }

    override fun onActivityDestroyed(curActivity: Activity) {
    }

    override fun onActivitySaveInstanceState(curActivity: Activity, outState: Bundle) {
    }

    override fun onActivityResumed(curActivity: Activity) {
    }

    override fun onActivityCreated(curActivity: Activity, savedInstanceState: Bundle?) {
    }

}
