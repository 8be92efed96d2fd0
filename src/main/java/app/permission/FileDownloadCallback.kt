/*
 * Adapts the g_2 callback base to a FallbackDownloadListener. Progress goes through
 * DownloadUtils.updateProgress and completion through DownloadUtils.finishDownload. Each failure
 * path deletes the target file and posts onFailed to the main dispatcher, which makes the listener
 * start its fallback download. progressRef holds the last reported percent between calls, so only
 * percent changes reach the listener.
 */
package app.permission

import W1.a_2
import W1.c_2
import W1.g_2
import android.util.Log
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import config.LogConfig

class FileDownloadCallback(
    private val listener: FallbackDownloadListener?,
    private val progressRef: Ref.IntRef,
    private val file: File
) : g_2() {

    override fun d(task: a_2, soFarBytes: Long, totalBytes: Long) {
        if (!LogConfig.silent) {
            Log.d("LogTool", "----使用FileDownloader下载-------")
        }
        val message = "pending:soFarBytes($soFarBytes),totalBytes($totalBytes)"
        if (!LogConfig.silent) {
            Log.d("LogTool", message)
        }
        // Unlike the other notifications, onStart is called directly on the current thread, not
        // posted to the main dispatcher.
        listener?.onStart()
        // 文件总长度未知时，在任务锁内调用 a.c()
        if (totalBytes < 0) {
            val downloadTask = task as c_2
            synchronized(downloadTask.l) {
                downloadTask.a.c()
            }
        }
    }

    override fun e(task: a_2, soFarBytes: Long, totalBytes: Long) {
        // updateProgress posts the listener callbacks itself; storing its result back in
        // progressRef keeps the next call from repeating the same percent.
        progressRef.element = DownloadUtils.updateProgress(
            soFarBytes,
            totalBytes,
            progressRef.element,
            listener
        )

        // 文件总长度未知时，在任务锁内调用 a.c()
        if (totalBytes < 0) {
            val downloadTask = task as c_2
            synchronized(downloadTask.l) {
                downloadTask.a.c()
            }
        }
    }

    override fun c(task: a_2, totalBytes: Long) {
        // Only a negative total counts as a failure here; zero or positive totals do nothing.
        if (totalBytes < 0) {
            val errMsg = "获取文件总长度失败出错"
            val error = Throwable(errMsg)
            val message = "下载失败：" + error.message
            if (!LogConfig.silent) {
                Log.d("LogTool", message)
            }
            DownloadUtils.deleteFile(file)

            GlobalScope.launch(Dispatchers.Main) {
                listener?.onFailed(error)
            }
        }
    }

    override fun a(task: a_2) {
        try {
            // finishDownload throws when the file is missing or empty, which leads into the same
            // delete-and-onFailed handling as b.
            DownloadUtils.finishDownload(this.file, listener)
        } catch (e: Throwable) {
            val error = "下载失败：" + e.message
            if (!LogConfig.silent) {
                Log.d("LogTool", error)
            }
            DownloadUtils.deleteFile(file)
            GlobalScope.launch(Dispatchers.Main) {
                listener?.onFailed(e)
            }
        }
    }

    override fun b(task: a_2, e: Throwable) {
        val error = "下载失败：" + e.message
        if (!LogConfig.silent) {
            Log.d("LogTool", error)
        }
        DownloadUtils.deleteFile(file)
        GlobalScope.launch(Dispatchers.Main) {
            listener?.onFailed(e)
        }
    }

    override fun f(task: a_2) {

    }

}
