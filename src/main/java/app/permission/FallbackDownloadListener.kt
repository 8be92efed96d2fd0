/*
 * Wraps a DownloadCallback so that a failed download is retried through a storage permission
 * request instead of being reported. onStart, progress and onFinish are passed straight to the
 * nullable delegate.
 */
package app.permission

import android.Manifest
import android.content.Context
import android.util.Log
import app.permission2.PermissionRequester
import app.permission2.TipsPermissionInterceptor
import java.io.File
import config.LogConfig

class FallbackDownloadListener(
    private val delegate: DownloadCallback?,
    private val context: Context,
    private val url: String,
    private val fileName: String,
    private val subDir: String
) : DownloadCallback {
    /**
     * The delegate's onFailed is not called here. The first error is only logged, and Log.e runs
     * even when LogConfig.silent is set.
     */
    override fun onFailed(throwable: Throwable) {
        if (!LogConfig.silent) {
            Log.d("LogTool", "FileDownloader下载失败，转用HttpUrlConnection进行下载")
        }
        Log.e("LogTool", throwable.message, throwable)

        // The constructor fields are passed in, so the retry targets the same url, fileName and
        // subDir.
        requestPermissionDownLoad(context, url, fileName, subDir, delegate)
    }


    fun requestPermissionDownLoad(
        context: Context,
        url: String,
        fileName: String,
        subDir: String,
        delegate: DownloadCallback?
    ) {

        // WRITE_EXTERNAL_STORAGE is requested with a DownloadTask for the same url, fileName and
        // subDir as the success action and ErrorNotifier(delegate, 0) as the failed one; both get
        // the original delegate rather than this wrapper.
        PermissionRequester.requestPermission(
            context = context,
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE,
            success = DownloadTask(
                context = context,
                url = url,
                fileName = fileName,
                subDir = subDir,
                delegate = delegate
            ),
            failed = ErrorNotifier(delegate, 0),
            interceptor = TipsPermissionInterceptor(
                "存储",
                "文件下载",
                false,
                true
            )
        )
    }

    /**
     * Calls are forwarded on whatever thread invokes them; this wrapper posts nothing itself.
     */
    override fun onStart() {
        delegate?.onStart()
    }

    override fun onProgressChange(soFarBytes: Long, totalBytes: Long) {
        delegate?.onProgressChange(soFarBytes, totalBytes)
    }

    override fun onProgressPercent(percent: Int) {
        delegate?.onProgressPercent(percent)
    }

    override fun onFinish(file: File) {
        delegate?.onFinish(file)
    }

}
