/*
 * Process-wide flag; volatile, so a write on one thread is seen by the others.
 */
package app.oaid

/**
 * Set once the start-up OAID prefetch has been started.
 */
object InitGuard {
    @Volatile
    @JvmStatic
    var initialized = false
}
