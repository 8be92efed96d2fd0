/*
 * Parses the argument, or '{}', as JSON, swaps apkUrl for the APK server's URL of that name, calls
 * showUpdateDialog and prints the newest dialog's texts.
 */
package run.steps

import org.json.JSONObject
import org.robolectric.shadows.ShadowDialog
import run.AppRun
import run.Page
import server.update.ApkServer

/** `@update('json')`: the page's showUpdateDialog(json), its apkUrl (a file name, default app.apk) served by the local APK server. */
class Update : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val json = JSONObject(arg ?: "{}")
        json.put("apkUrl", server.url(json.optString("apkUrl", "app.apk")))
        println("   showUpdateDialog('$json')")
        page.call("showUpdateDialog", json.toString())
        println("   dialog: ${ShadowDialog.getLatestDialog()?.let { texts(it) }}")
    }

    companion object {
        /**
         * One server shared by every Update step, built on first use, serving 300,000 bytes whose
         * values repeat every 256.
         */
        val server by lazy { ApkServer(ByteArray(300_000) { it.toByte() }) }
    }
}
