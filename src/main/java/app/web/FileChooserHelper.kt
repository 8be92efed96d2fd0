package app.web

import android.net.Uri
import android.webkit.ValueCallback
import com.ralbetro.lib.web.component.CommWebView
import activity.result.ChooserMode
import chooser.PickVisualMediaRequest
import androidx.activity.result.ActivityResultLauncher
import app.imagesave.ImageMimeUtil

class FileChooserHelper {
    companion object {

        /**
         * Inspects an `<input accept="...">` mime filter and delivers the
         * matching chooser mode to [launcher].
         *
         * Returns `false` when [launcher] is null, or when the filter has an
         * entry that is neither an image nor a video type; in that case
         * [launcher] is not invoked.
         */
        @JvmStatic
        fun selectChooserMode(
            launcher: ActivityResultLauncher?,
            acceptTypes: Array<String>
        ): Boolean {
            if (launcher == null) return false
            // 条件1: 全部是图片的mime类型
            for (type in acceptTypes) {
                // The first non-image entry decides the mode. An empty array or an all-image
                // filter never reaches the else branch and gets image mode.
                if (ImageMimeUtil.isImageMime(type)) {
                    continue
                } else {
                    // 条件2: 又部分视频类型mime
                    for (other in acceptTypes) {
                        // Any entry not starting with "video" nor equal to ".mp4" leads here,
                        // wherever it sits in the array; an all-video filter falls through.
                        if (!other.startsWith("video") && other != ".mp4") {
                            // 是否能判定图片+视频类型
                            for (entry in acceptTypes) {
                                if (!entry.startsWith("video") && entry != ".mp4" && !ImageMimeUtil.isImageMime(entry)) {
                                    return false
                                }
                            }
                            val request = PickVisualMediaRequest()
                            request.mode = ChooserMode.ImageAndVideo
                            launcher.launch(request)
                            return true
                        }
                    }
                    // 全部是视频类型mime
                    val request = PickVisualMediaRequest()
                    request.mode = ChooserMode.VideoOnly
                    launcher.launch(request)
                    return true
                }
            }
            val request = PickVisualMediaRequest()
            request.mode = ChooserMode.ImageOnly
            launcher.launch(request)
            return true
        }
    }

    @JvmField
    var webView: CommWebView? = null
    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var pickMedia: ActivityResultLauncher? = null
    @JvmField
    var captureVideo: ActivityResultLauncher? = null
    @JvmField
    var takePicture: ActivityResultLauncher? = null
    var pickMultipleMedia: ActivityResultLauncher? = null
    var openDocument: ActivityResultLauncher? = null
    var openMultipleDocuments: ActivityResultLauncher? = null
    @JvmField
    var cameraImageUri: Uri? = null

    // Result callbacks bound to this helper.
    val cameraListener = FileChooserCallback(this, 0)
    val singlePickListener = CallbackAdapter(0, this)
    val multiplePickListener = FileChooserCallback(this, 1)
}
