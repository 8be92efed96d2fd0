/*
 * Matches weak references that point at the given listener, by equals, or that have been cleared,
 * so a single removeAll both unregisters it and prunes dead entries.
 */
package app.common

import com.ralbetro.lib.nertc.VideoStartCallback
import java.lang.ref.WeakReference

class ListenerRefPredicate(listener: VideoStartCallback) : (WeakReference<ActivityCounter.ForegroundListener>) -> Boolean {
    val listener: ActivityCounter.ForegroundListener = listener

    override fun invoke(weakReference: WeakReference<ActivityCounter.ForegroundListener>): Boolean {
        return weakReference.get() == listener || weakReference.get() == null
    }
}
