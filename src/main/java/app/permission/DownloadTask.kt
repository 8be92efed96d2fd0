/*
 * A Runnable that, when run, hands an HttpDownloadJob built from its values to MainThread.executor
 * and returns.
 */
package app.permission

import android.content.Context
import app.common.MainThread

/**
 * "Permission granted → download": runs the blocking HTTP download on a worker thread.
 */
class DownloadTask(
    val context: Context,
    val url: String,
    val fileName: String,
    val subDir: String?,
    val delegate: DownloadCallback?,
    val kind: Int = 0
) : Runnable {
    override fun run() {
        // The job is both built and started inside the executor task.
        MainThread.executor.execute { HttpDownloadJob(context, subDir, fileName, url, delegate).start() }
    }
}
