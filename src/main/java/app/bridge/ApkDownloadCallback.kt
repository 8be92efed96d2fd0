/*
 * Shows APK download progress in a progress bar and percent label. When the download finishes, it
 * records the downloaded version in MMKV, hides the progress row, shows the button again and asks
 * the bridge to install the file.
 */
package app.bridge

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.common.MmkvCache
import app.common.ToastCompat
import java.io.File
import app.permission.DownloadCallback

class ApkDownloadCallback(
    val progressBar: ProgressBar,
    val percentView: TextView,
    val version: String,
    val progressLayout: LinearLayout,
    val downloadButton: Button,
    val bridge: WebViewJsBridge
) : DownloadCallback {

    override fun onFailed(throwable: Throwable) {
        ToastCompat.showToast(bridge.activity, "更新失败：${throwable.message}")
    }

    override fun onProgressPercent(i: Int) {
        progressBar.progress = i
        percentView.text = "$i%"
    }

    override fun onFinish(file: File) {
        progressBar.progress = 100
        percentView.text = "100%"
        // The version is written before the install intent starts, so it is recorded even if the
        // installer is then cancelled.
        MmkvCache.mmkv.value.putString("downloaded_apk_version", version)

        progressLayout.visibility = View.GONE
        downloadButton.visibility = View.VISIBLE
        bridge.installApk(file)
    }
}
