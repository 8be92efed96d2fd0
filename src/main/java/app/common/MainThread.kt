/*
 * Holds a shared thread pool sized to the processor count, and runs work on the main thread either
 * inline or through one lazily built main-looper Handler.
 */
package app.common

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object MainThread {
    val executor: ExecutorService by lazy {
        Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())
    }
    @Volatile
    private var mainHandler: Handler?=null

    @JvmStatic

    fun runOnMainThread(runnable: Runnable, delay: Long) {
        // Work runs inline only on the main thread with zero delay; a zero delay from any other
        // thread is still posted.
        if (Looper.getMainLooper() == Looper.myLooper() && delay == 0L) {
            runnable.run()
        } else {
            if (mainHandler==null) {
                synchronized(MainThread::class.java) {
                    if (mainHandler == null) {
                        mainHandler = Handler(Looper.getMainLooper())
                    }
                }
            }
            mainHandler?.postDelayed(runnable, delay)
        }
    }
}
