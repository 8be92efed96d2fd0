/*
 * Process-wide foreground state written by ActivityLifecycleTracker: the started-activity count, a
 * configuration-change flag, a background flag and weakly held foreground listeners.
 */
package app.common

import java.lang.ref.WeakReference

object ActivityCounter {
    var startedCount = 0
    var changingConfigurations = false
    var inBackground = true
    val listeners = ArrayList<WeakReference<ForegroundListener>>()

    /**
     * Starts the count afresh: nothing started, in the background.
     */
    fun init() {
        startedCount = 0
        changingConfigurations = false
        inBackground = true
    }

    interface ForegroundListener {
        fun onForeground()
    }
}
