/*
 * Saves an image from a web page into a new file from activity.createImageFile, then hands it to
 * the gallery, all off the main thread. A source that is a valid URL is downloaded by streaming.
 * Any other source is treated as a data URL, and the text after its first comma is Base64-decoded.
 * On failure ToastCompat shows a message and a null file is passed on. The loading dialog with
 * dialogId is dismissed on the main thread afterwards.
 */
package app.imagesave

import android.util.Base64
import android.webkit.URLUtil
import app.common.LoadingDialogs
import app.common.ToastCompat
import com.ralbetro.lib.web.WebActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.net.URLConnection

/**
 * Runs saveImageCoroutine on the IO dispatcher.
 */
fun launchSaveImage(source: String, activity: WebActivity, dialogId: Int) =
    CoroutineScope(Dispatchers.IO).launch { saveImageCoroutine(source, activity, dialogId) }

/**
 * 保存传递过来的图片资源
 */
internal fun saveImageCoroutine(source: String, activity: WebActivity, dialogId: Int) {
    val saveFile = if (URLUtil.isValidUrl(source)) {
        var output: FileOutputStream? = null
        var input: InputStream? = null
        try {
            val targetFile = activity.createImageFile()

            val url = URL(source)
            val connect: URLConnection = url.openConnection()
            connect.connect()
            input = connect.getInputStream()
            output = FileOutputStream(targetFile)
            // Copies in 1024-byte chunks until read returns -1; read is assigned before each
            // comparison, so each write length is the count just read.
            val buffer = ByteArray(1024)
            var read: Int?
            while (input.read(buffer).also { read = it } != -1) {
                output.write(buffer, 0, read!!)
            }
            targetFile
        } catch (e: Exception) {
            e.printStackTrace()
            ToastCompat.showToast(activity, "保存失败")
            null
        } finally {
            // Each stream is closed in its own try, so a failure closing input still lets output
            // be flushed and closed.
            try {
                input?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                if (output != null) {
                    output.flush()
                    output.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } else {
        var out: FileOutputStream? = null
        try {
            // indexOf gives -1 when there is no comma, so the start index becomes 0 and the whole
            // source is decoded.
            val base64 = source.substring(source.indexOf(",") + 1, source.length)
            val targetFile = activity.createImageFile()
            out = FileOutputStream(targetFile)

            // Base64 解码
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            for (i in bytes.indices) {
                if (bytes[i] < 0) {
                    bytes[i] = (bytes[i] + 256).toByte()
                }
            }
            out.write(bytes)
            targetFile
        } catch (e: Exception) {
            e.printStackTrace()
            ToastCompat.showToast(activity, "保存失败")
            null
        } finally {
            try {
                if (out != null) {
                    out.flush()
                    out.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Reached even after a failure, with saveFile null, and still on the IO thread.
    WebActivity.saveImageToGallery(activity, saveFile)
    // Dialog dismissal is posted to the main dispatcher because this function runs on IO.
    CoroutineScope(Dispatchers.Main).launch {
        LoadingDialogs.dismissDialog(dialogId)
    }
}
