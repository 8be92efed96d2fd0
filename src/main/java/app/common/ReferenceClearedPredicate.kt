/*
 * Matches weak references whose listener has been collected, for pruning ActivityCounter.listeners
 * with removeAll.
 */
package app.common

import java.lang.ref.WeakReference

object ReferenceClearedPredicate : (WeakReference<ActivityCounter.ForegroundListener>) -> Boolean {
    override fun invoke(weakReference: WeakReference<ActivityCounter.ForegroundListener>): Boolean {
        return weakReference.get() == null
    }
}
