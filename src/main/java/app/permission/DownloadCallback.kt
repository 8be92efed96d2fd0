/*
 * Listener for file downloads: the start, progress as a percent or as byte counts, and the end
 * result.
 */
package app.permission

import java.io.File

/**
 * Only onFinish and onFailed must be implemented; the start and progress hooks default to doing
 * nothing.
 */
interface DownloadCallback {
    fun onStart() {}
    fun onProgressPercent(percent: Int) {}
    fun onProgressChange(soFarBytes: Long, totalBytes: Long) {}
    fun onFinish(file: File)
    fun onFailed(throwable: Throwable)
}
