/*
 * Runs one blocking HTTP download into the app's download directory using DownloadUtils, and
 * reports start, progress, completion or failure to the listener on the main dispatcher. Network
 * and file work happen on the thread that calls start; only the callbacks are posted.
 */
package app.permission

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import config.LogConfig

class HttpDownloadJob(
    /**
     * 上下文
     */
    private val context: Context,

    /**
     * 文件存放所在文件夹
     */
    private val subDir: String?,
    /**
     * 文件名
     */
    private val fileName: String,

    /**
     * 下载地址
     */
    private val url: String,
    /**
     * 下载回调实现接口
     */
    private val listener: DownloadCallback?
) {

    fun start() {
        if (!LogConfig.silent) {
            Log.d("LogTool", "----使用HttpURLConnection下载----")
        }
        GlobalScope.launch(Dispatchers.Main) {
            listener?.onStart()
        }
        // These are declared outside try so the catch can delete a partly written file and finally
        // can release the connection and stream whichever step threw.
        var savedFile: File? = null
        var conn: HttpURLConnection? = null
        var outputStream: FileOutputStream? = null
        try {
            // 获取创建文件
            savedFile = File(DownloadUtils.getDownloadFile(context, subDir), fileName)
            // 删除上一次的下载文件
            DownloadUtils.deleteFile(savedFile)
            conn = DownloadUtils.createConnection(url)
            // transferData closes this stream through use; the close in finally covers failures
            // that happen before transferData takes it.
            outputStream = FileOutputStream(savedFile)
            DownloadUtils.transferData(conn, outputStream, listener)

            DownloadUtils.finishDownload(savedFile, listener)
        } catch (e: Throwable) {
            val error = "下载失败：" + e.message
            if (!LogConfig.silent) {
                Log.d("LogTool", error)
            }
            // savedFile is null only if getDownloadFile threw, and then there is nothing to
            // delete.
            savedFile?.let {
                DownloadUtils.deleteFile(it)
            }

            // Every failure lands here, including the non-200 and empty-file Throwables from
            // DownloadUtils, and is reported only through onFailed.
            GlobalScope.launch(Dispatchers.Main) {
                listener?.onFailed(e)
            }
        } finally {
            conn?.disconnect()
            outputStream?.close()
        }
    }
}
