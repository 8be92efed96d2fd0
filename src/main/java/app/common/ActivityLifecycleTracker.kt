/*
 * An Application lifecycle callback that keeps ActivityCounter in step. Only start and stop change
 * state. The first start from zero switches the app to foreground and notifies listeners, and the
 * last stop switches it to background. Both switches are skipped when the last stop came from a
 * configuration change.
 */
package app.common

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Rotation example: the old activity stops with the flag set, so the count goes 1 to 0 and
        // the app stays foreground. The new activity then starts, 0 to 1, and the flag blocks a
        // false foreground notice.
        ActivityCounter.startedCount++
        if (ActivityCounter.startedCount == 1 &&
            !ActivityCounter.changingConfigurations 
        ) {
            ActivityCounter.inBackground = false

            // Cleared references are pruned first. Iterating over a copy lets listeners add or
            // remove entries during onForeground without a ConcurrentModificationException.
            ActivityCounter.listeners.removeAll(ReferenceClearedPredicate)
            ActivityCounter.listeners.toList()
                .forEach { listener ->
                    try {
                        listener.get()?.onForeground()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // The flag is recorded before the decrement so that the next onActivityStarted can read
        // it.
        ActivityCounter.changingConfigurations = activity.isChangingConfigurations
        ActivityCounter.startedCount--
        if (ActivityCounter.startedCount == 0 && !ActivityCounter.changingConfigurations) {
            ActivityCounter.inBackground = true
            ActivityCounter.listeners.removeAll(ReferenceClearedPredicate)
            ActivityCounter.listeners.toList()
                .forEach { listener ->
                    // Listeners have no background callback, so live ones are only visited.
                    if (listener.get() != null) {
                        try {
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
        }
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
