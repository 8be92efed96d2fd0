/*
 * Helpers for a plain HTTP download into app-specific external storage. getDownloadFile picks the
 * target directory, createConnection builds a GET request, and transferData connects and copies
 * the body into a file stream while updateProgress turns byte counts into a percent.
 * finishDownload then checks the result. Errors are thrown as Throwable for the caller to catch,
 * and deleteFile clears a saved file and its ".temp" sibling. Listener callbacks are posted to the
 * main dispatcher through GlobalScope.
 */
package app.permission

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import config.LogConfig

// 下载工具类
@SuppressLint("StaticFieldLeak")
object DownloadUtils {
    /**
     * 创建下载连接
     * @param downloadUrl String
     * @return HttpURLConnection
     */
    fun createConnection(downloadUrl: String): HttpURLConnection {
        // The connection is only configured here, not opened; transferData calls connect(), so
        // request properties can still be changed between the two calls.
        val url = URL(downloadUrl)
        val urlCon = url.openConnection() as HttpURLConnection
        urlCon.apply {
            requestMethod = "GET"
            setRequestProperty("Charset", "utf-8")
            // Asking for identity encoding keeps the body uncompressed, so contentLength, used as
            // the progress total, matches the number of bytes actually read.
            setRequestProperty("Accept-Encoding", "identity")
            setRequestProperty(
                "User-Agent",
                " Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2062.120 Safari/537.36"
            )
        }
        return urlCon
    }

    /**
     * 发起下载请求
     * @param urlConnection HttpURLConnection
     * @param fos FileOutputStream
     * @param listener DownloadCallback?
     */
    fun transferData(
        urlConnection: HttpURLConnection,
        fos: FileOutputStream,
        listener: DownloadCallback?
    ) {
        urlConnection.connect()
        // Any status other than 200, 206 included, is thrown and ends up in the caller's catch.
        if (urlConnection.responseCode != HttpURLConnection.HTTP_OK) {
            throw Throwable("文件下载错误")
        }
        // contentLength is -1 when the server sends no length; updateProgress then clamps the
        // percent to 0.
        val totalBytes = urlConnection.contentLength
        // No computed percent equals -1, so the first chunk always notifies the listener.
        var progress = -1
        // use closes both the response stream and the passed-in file stream when copying ends or
        // throws, so the caller's stream is closed here.
        urlConnection.inputStream?.use { inputStream ->
            fos.use { buffer ->
                val data = ByteArray(8192)
                var nbRead: Int
                var curBytes: Long = 0
                // read returns -1 at end of stream; each pass writes exactly nbRead bytes, never
                // the whole 8192-byte buffer.
                while (inputStream.read(data).also { nbRead = it } >= 0) {
                    buffer.write(data, 0, nbRead)
                    curBytes += nbRead.toLong()
                    progress = updateProgress(
                        curBytes,
                        totalBytes.toLong(),
                        progress,
                        listener
                    )
                }
            }
        }
    }

    /**
     * 下载完成处理
     * @param file File
     * @param listener DownloadCallback?
     */
    fun finishDownload(
        file: File,
        listener: DownloadCallback?
    ) {
        if (!LogConfig.silent) {
            Log.d("LogTool", "下载完成")
        }
        // The existence and length check throws to the caller, which reports the failure, so onFinish
        // is reached only for an existing, non-empty file.
        // 文件不存在或者文件数据为空时抛出异常
        if (file.run { !exists() || length() <= 0 }) {
            throw Throwable("文件下载错误")
        }
        // The file check runs on the calling thread; only onFinish is posted to the main
        // dispatcher, so it runs after this method has returned.
        GlobalScope.launch(Dispatchers.Main) {
            listener?.onFinish(file)
        }
    }

    // 创建对应下载子文件夹
    fun getDownloadFile(context: Context, subDir: String?): File {
        // Environment.DIRECTORY_DOWNLOADS="Download"
        val rootDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // getExternalFilesDir returns null when shared storage is unavailable, and that case is
        // turned into a thrown error.
        if (rootDir == null) {
            throw Throwable("下载文件夹初始化异常")
        } else if (!rootDir.exists()) {
            rootDir.mkdir()
        }

        // With a null subDir the download root itself is returned; the result is always a
        // directory, and callers join the file name onto it.
        val targetDir = if (subDir != null) {
            File(rootDir, subDir)
        } else rootDir

        if (!targetDir.exists()) {
            targetDir.mkdir()
        }
        return targetDir
    }

    /**
     * 更新下载进度
     * @param curBytes Long 当前下载大小
     * @param totalBytes Long 文件大小
     * @param progress Int 当前进度
     * @param listener DownloadCallback 下载回调实现接口
     * @return Int 返回最新进度
     */
    fun updateProgress(
        curBytes: Long,
        totalBytes: Long,
        progress: Int,
        listener: DownloadCallback?
    ): Int {
        if (!LogConfig.silent) {
            Log.d("LogTool", "下载进度变化 curBytes: $curBytes  totalBytes: $totalBytes")
        }
        // Example: 512 of 2048 bytes gives 25.0 and so 25; with an unknown total of -1 the result
        // is -51200, which the next step clamps to 0.
        val temp = curBytes * 100.0 / totalBytes

        val newProgress = temp.toInt().let {
            if (it < 0) 0 else it
        }
        // 刷新新的进度数据
        if (progress != newProgress) {
            if (!LogConfig.silent) {
                Log.d("LogTool", "下载进度百分比变化 progress: $newProgress")
            }

            // Both callbacks go into one coroutine on the main dispatcher, so they run in this
            // order after this call returns.
            GlobalScope.launch(Dispatchers.Main) {
                listener?.onProgressChange(curBytes, totalBytes)
                listener?.onProgressPercent(newProgress)
            }
        }
        return newProgress
    }

    /**
     * Each deletion has its own try, so a failure removing the saved file still lets the temp file
     * be tried; errors are only logged, never rethrown.
     */
    fun deleteFile(savedFile: File) {
        try {
            if (savedFile.isFile && savedFile.exists()) {
                savedFile.delete()
                if (!LogConfig.silent) {
                    Log.d("LogTool", "删除下载文件")
                }
            }
        } catch (e: Throwable) {
            if (!LogConfig.silent) {
                Log.d("LogTool", "删除下载文件出错")
            }
            Log.e("LogTool", e.message, e)
        }

        try {
            // The temp path is the saved path plus ".temp", so app.apk gives app.apk.temp.
            val tempFile = File(savedFile.absolutePath + ".temp")
            if (tempFile.isFile && tempFile.exists()) {
                tempFile.delete()
                if (!LogConfig.silent) {
                    Log.d("LogTool", "删除下载文件临时缓存")
                }
            }
        } catch (e: Throwable) {
            if (!LogConfig.silent) {
                Log.d("LogTool", "删除下载文件临时缓存出错")
            }
            Log.e("LogTool", e.message, e)
        }
    }
}
