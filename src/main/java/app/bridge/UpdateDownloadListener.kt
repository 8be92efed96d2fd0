/*
 * Update-button handler that installs an APK already fetched for this version, or else swaps the
 * button for a progress row and starts a download. The download reports through a chain of
 * wrappers: FileDownloadCallback feeds FallbackDownloadListener, which feeds ApkDownloadCallback,
 * which drives the progress bar, the percent text and the button.
 */
package app.bridge

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.common.MmkvCache
import W1.c_2
import app.permission.DownloadUtils
import app.permission.FallbackDownloadListener
import app.permission.FileDownloadCallback
import com.ralbetro.eamappzhy.bean.UpdateParam
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The update button: installs an APK already downloaded for this version, else downloads it with FileDownloader,
 * which falls back to the HTTP download on failure.
 */
class UpdateDownloadListener(
    private val progressLayout: LinearLayout,
    private val button: Button,
    private val percentView: TextView,
    private val progressBar: ProgressBar,
    private val bridge: WebViewJsBridge,
    private val data: UpdateParam
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val version = data.version ?: ""
        // The file is named by version: version 2.1.0 gives 2.1.0.apk in the apk folder.
        val fileName = "$version.apk"
        val file = File(DownloadUtils.getDownloadFile(bridge.activity, APK_DIR), fileName)
        // Both must hold: the cached version must match and the file must exist, or the download
        // runs again.
        if (MmkvCache.mmkv.value.getString("downloaded_apk_version", null) == version && file.exists()) {
            bridge.installApk(file)
            return
        }
        button.visibility = View.GONE
        progressLayout.visibility = View.VISIBLE
        // The bar and the text restart at zero before the download reports any progress.
        progressBar.progress = 0
        percentView.text = "0%"
        val callback = ApkDownloadCallback(progressBar, percentView, version, progressLayout, button, bridge)
        val url = data.apkUrl ?: ""
        val fallback = FallbackDownloadListener(callback, bridge.activity, url, fileName, APK_DIR)
        c_2(url, file, FileDownloadCallback(fallback, Ref.IntRef().apply { element = -1 }, file)).start()
    }

    companion object {
        // Folder under the app's Download folder that holds the APK.
        const val APK_DIR = "apk"
    }
}
