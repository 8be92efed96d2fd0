/*
 * Plays the reply of the app's injected blob-fetch script. The file name and MIME literals are
 * read from the last script the app evaluated. Then onBlobDataReceived or onBlobDataError is
 * called on the BlobDownloadHelper bridge.
 */
package run.steps

import org.json.JSONArray
import org.robolectric.Shadows.shadowOf
import run.AppRun
import run.Page

/** `@blob('data:...')` or `@blob('error text')`: the app's injected blob script reports what the page fetched. */
class Blob : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val helper = shadowOf(page.webView).getJavascriptInterface("BlobDownloadHelper")
        // The greedy groups capture the two quoted JS string literals in the script, e.g. "a.pdf"
        // and "application/pdf". The !! throws when the last script is not that call.
        val (name, mime) = Regex("""onBlobDataReceived\(result, (".*"), (".*")\)""").find(shadowOf(page.webView).lastEvaluatedJavascript)!!.destructured
        // Parsing the literals as a JSON array removes their quotes and escapes.
        val literals = JSONArray("[$name, $mime]")
        if (arg!!.startsWith("data:")) helper.javaClass.getMethod("onBlobDataReceived", String::class.java, String::class.java, String::class.java).invoke(helper, arg, literals.getString(0), literals.getString(1))
        else helper.javaClass.getMethod("onBlobDataError", String::class.java).invoke(helper, arg)
        page.idle()
        Click.noteDialogOrClosing(page)
    }
}
