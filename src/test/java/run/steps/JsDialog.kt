/*
 * Calls the app's chrome client for alert, confirm or prompt, and logs the page's outcome:
 * confirm() logs "ok" with any prompt text. For confirm and prompt, a dismissal after cancel()
 * logs "cancel". A prompt written "q=d" has message q and default d; "q" alone has a null default.
 */
package run.steps

import android.webkit.JsPromptResult
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowJsResult
import run.AppRun
import run.Page

/** `@jsDialog('alert:text')`, `confirm:text` or `prompt:text=default`: the page calls alert/confirm/prompt; its answer is noted. */
class JsDialog : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        // Only the first colon splits, so the text may contain colons; without one, the
        // destructuring throws.
        val (kind, text) = arg!!.split(":", limit = 2)
        val result = JsPromptResult { r -> page.log.add("page: $kind -> ok ${(r as JsPromptResult).stringResult ?: ""}".trim()) }
        val client = page.webView.webChromeClient!!
        when (kind) {
            "alert" -> client.onJsAlert(page.webView, "", text, result)
            "confirm" -> client.onJsConfirm(page.webView, "", text, result)
            else -> client.onJsPrompt(page.webView, "", text.substringBefore("="), text.substringAfter("=", "").ifEmpty { null }, result)
        }
        // Robolectric's JsResult only records cancel(), so the dialog's dismissal reports it.
        if (kind != "alert") ShadowDialog.getLatestDialog().setOnDismissListener {
            if (Shadow.extract<ShadowJsResult>(result).wasCancelled()) page.log.add("page: $kind -> cancel")
        }
        Click.noteDialogOrClosing(page)
    }
}
