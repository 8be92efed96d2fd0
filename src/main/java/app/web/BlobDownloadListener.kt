/*
 * Saves files that a WebView page downloads into the device's public Downloads collection.
 * Ordinary URLs go through a storage permission request and a DownloadTask, whose callback copies
 * the finished file with saveToDownloads. For blob: URLs, script injected into the page reads the
 * blob as a data URL and returns it through BlobBridge, registered as window.BlobDownloadHelper.
 * The bridge then decodes it, writes it to the app's download directory and copies it the same
 * way. Both paths post the saved Uri to a WebTask on the main thread.
 */
package app.web

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebView
import app.common.MainThread
import app.common.ToastCompat
import app.permission.DownloadCallback
import app.permission.DownloadTask
import app.permission.DownloadUtils
import app.permission.ErrorNotifier
import app.permission2.PermissionRequester
import app.permission2.TipsPermissionInterceptor
import com.ralbetro.lib.web.component.CommWebView
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class BlobDownloadListener(
    private val context: Context,
    webView: CommWebView?
) : DownloadListener {

    /**
     * Null disables only the blob path; ordinary downloads need no WebView.
     */
    private val webView: WebView? = webView

    /**
     * WebView calls these methods on its own background thread, not the UI thread, which is why
     * results are posted through MainThread.
     */
    inner class BlobBridge {
        @JavascriptInterface
        fun onBlobDataError(error: String) {
            Log.e("LogTool", "处理 blob 下载失败: $error")
            ToastCompat.showToast(context, "文件下载失败")
        }

        @JavascriptInterface
        fun onBlobDataReceived(dataUrl: String, fileName: String, mimeType: String?) {
            try {
                // Anything that is not a data URL is dropped without a message.
                if (!dataUrl.startsWith("data:")) return

                // 拿到 Base64 内容
                val commaIndex = dataUrl.indexOf(",")
                // For a value shaped data:<type>;base64,<payload>, everything after the first
                // comma is decoded; with no comma, indexOf gives -1 and the whole string goes to
                // the decoder.
                val base64 = dataUrl.substring(commaIndex + 1)
                val bytes = Base64.decode(base64, Base64.DEFAULT)

                // 写入下载目录
                val downloadDir = DownloadUtils.getDownloadFile(context, null)
                val targetFile = File(downloadDir, fileName)
                val basePath = File(downloadDir, ".").canonicalPath
                // The name comes from page script, so the path is resolved and must stay inside
                // the download directory. With directory /d, the name ../x resolves to /x, fails
                // the /d/ prefix test and is rejected. The added separator also keeps a sibling
                // such as /d2 from matching.
                if (!targetFile.canonicalPath.startsWith(basePath + File.separator)) {
                    onBlobDataError("保存文件失败")
                    return
                }
                DownloadUtils.deleteFile(targetFile)

                FileOutputStream(targetFile).use { it.write(bytes) }

                // 复制到系统下载目录
                val resultUri = saveToDownloads(this@BlobDownloadListener, context, targetFile)
                // A null Uri means the copy into public Downloads failed; the private copy in
                // downloadDir stays either way.
                if (resultUri != null) {
                    // Posted with no delay because this method runs off the UI thread.
                    MainThread.runOnMainThread(WebTask(context, resultUri, fileName, mimeType), 0L)
                } else {
                    onBlobDataError("保存文件失败")
                }
            } catch (e: Exception) {
                // Catches decode, path and write failures alike, including FileNotFoundException
                // when saveToDownloads cannot reopen the file.
                onBlobDataError("保存文件失败: ${e.message}")
            }
        }
    }

    init {
        // The name must match window.BlobDownloadHelper in the injected script; without a WebView
        // nothing is registered.
        webView?.addJavascriptInterface(BlobBridge(), "BlobDownloadHelper")
    }

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        if (url == null) return
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimetype)
        if (!url.startsWith("blob:")) {
            val downloadCallback: DownloadCallback = object : DownloadCallback {
                override fun onStart() {
                    ToastCompat.showToast(context, "文件“${fileName}”开始下载")
                }

                // A finished download is copied into public Downloads; a missing file or a failed
                // copy goes to onFailed, so both cases show the same failure toast.
                override fun onFinish(file: File) {
                    if (file.exists()) {
                        val resultUri = saveToDownloads(this@BlobDownloadListener, context, file)
                        if (resultUri != null) {
                            MainThread.runOnMainThread(WebTask(context, resultUri, fileName, mimetype), 0L)
                        } else {
                            onFailed(Exception("保存文件失败"))
                        }
                    } else {
                        onFailed(Exception("文件不存在"))
                    }
                }

                override fun onFailed(throwable: Throwable) {
                    ToastCompat.showToast(context, "文件“${fileName}”下载失败")
                }
            }
            PermissionRequester.requestPermission(
                context, "android.permission.WRITE_EXTERNAL_STORAGE",
                DownloadTask(context, url, fileName, null, downloadCallback, 0),
                ErrorNotifier(downloadCallback, 0),
                TipsPermissionInterceptor("存储", "文件下载", false, true)
            )
            return
        }

        if (webView == null) {
            ToastCompat.showToast(context, "无法下载文件，WebView 实例为空")
            return
        }

        ToastCompat.showToast(context, "文件“${fileName}”开始下载")
        try {
            // JSONObject.quote turns the URL, name and type into escaped string literals, so
            // quotes in a file name cannot break the script. A null mimetype reaches the bridge as
            // the text null.
            val js = """
                (function() {
                    fetch(${JSONObject.quote(url)})
                    .then(response => response.blob())
                    .then(blob => {
                        var reader = new FileReader();
                        reader.onload = function() {
                            var result = reader.result;
                            window.BlobDownloadHelper && window.BlobDownloadHelper.onBlobDataReceived && 
                            window.BlobDownloadHelper.onBlobDataReceived(result, ${JSONObject.quote(fileName)}, ${JSONObject.quote(mimetype.toString())});
                        };
                        reader.onerror = function() {
                            window.BlobDownloadHelper && window.BlobDownloadHelper.onBlobDataError && 
                            window.BlobDownloadHelper.onBlobDataError('FileReader error occurred');
                        };
                        reader.readAsDataURL(blob);
                    })
                    .catch(function(error) {
                        window.BlobDownloadHelper && window.BlobDownloadHelper.onBlobDataError && 
                        window.BlobDownloadHelper.onBlobDataError('Fetch error: ' + error.message);
                    });
                })();
            """.trimIndent()
            // evaluateJavascript returns at once and fetch or reader results arrive later through
            // the bridge, so this catch only covers starting the script.
            webView.evaluateJavascript(js, null)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("LogTool", "处理 blob 下载失败: ${e.message}")
            ToastCompat.showToast(context, "文件“${fileName}”下载失败")
        }
    }

    companion object {
        @JvmStatic
        fun saveToDownloads(listener: BlobDownloadListener, context: Context, file: File): Uri? {
            // Opened before either branch, so a missing file throws out of this method rather than
            // returning null.
            val inputStream = FileInputStream(file)
            val fileName = file.name
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    val values = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                    }

                    val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                    if (uri != null) {
                        val outputStream = context.contentResolver.openOutputStream(uri) ?: return null
                        outputStream.use {
                            inputStream.copyTo(it)
                        }
                        return uri
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Closes the input on every exit from the Q branch, including the early null
                    // return.
                    inputStream.close()
                }
            } else {
                try {
                    @Suppress("DEPRECATION")
                    val downloadsDir =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    val outputFile = File(downloadsDir, fileName)
                    inputStream.use {
                        FileOutputStream(outputFile).use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                    // 扫描媒体库，使文件出现在相册
                    val uri = Uri.fromFile(outputFile)
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = uri
                    context.sendBroadcast(intent)
                    return uri
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return null
        }
    }
}
