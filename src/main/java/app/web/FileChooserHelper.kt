package app.web

import android.net.Uri
import android.webkit.ValueCallback
import com.ralbetro.lib.web.component.CommWebView
import activity.result.ChooserMode
import chooser.ChooserResult
import androidx.activity.result.ActivityResultLauncher
import app.imagesave.ImageMimeUtil

class FileChooserHelper {
    companion object {

        /**
         * Inspects an `<input accept="...">` mime filter and delivers the
         * matching chooser mode to [targetCallback].
         *
         * Returns `false` when [targetCallback] is null, or when the filter has an
         * entry that is neither an image nor a video type; in that case
         * [targetCallback] is not invoked.
         */
        @JvmStatic
        fun selectChooserMode(
            targetCallback: ActivityResultLauncher?,
            mime: Array<String>
        ): Boolean {
            if (targetCallback == null) return false
            // 条件1: 全部是图片的mime类型
            for (item in mime) {
                // The first non-image entry decides the mode. An empty array or an all-image
                // filter never reaches the else branch and gets image mode.
                if (ImageMimeUtil.isImageMime(item)) {
                    continue
                } else {
                    // 条件2: 又部分视频类型mime
                    for (item2 in mime) {
                        // Any entry not starting with "video" nor equal to ".mp4" leads here,
                        // wherever it sits in the array; an all-video filter falls through.
                        if (!item2.startsWith("video") && item2 != ".mp4") {
                            // 是否能判定图片+视频类型
                            for (item3 in mime) {
                                if (!item3.startsWith("video") && item3 != ".mp4" && !ImageMimeUtil.isImageMime(item3)) {
                                    return false
                                }
                            }
                            val videoResult = ChooserResult()
                            videoResult.mode = ChooserMode.VideoChooserMode
                            targetCallback.launch(videoResult)
                            return true
                        }
                    }
                    // 不是图片就又是属于音频
                    val audioResult = ChooserResult()
                    audioResult.mode = ChooserMode.AudioChooserMode
                    targetCallback.launch(audioResult)
                    return true
                }
            }
            val imageResult = ChooserResult()
            imageResult.mode = ChooserMode.ImageChooserMode
            targetCallback.launch(imageResult)
            return true
        }
    }

    @JvmField
    var webView: CommWebView? = null
    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var fileChooser: ActivityResultLauncher? = null
    @JvmField
    var documentChooser: ActivityResultLauncher? = null
    @JvmField
    var contentChooser: ActivityResultLauncher? = null
    var audioChooser: ActivityResultLauncher? = null
    var videoChooser: ActivityResultLauncher? = null
    var imageChooser: ActivityResultLauncher? = null
    @JvmField
    var cameraImageUri: Uri? = null

    // Result callbacks bound to this helper.
    val cameraListener = FileChooserCallback(this, 0)
    val captureListener = CallbackAdapter(0, this)
    val galleryListener = FileChooserCallback(this, 1)
}
