/*
 * Delivers the page's reply to the last evaluated script by calling that script's callback with
 * the step argument. It then logs a navigation when the WebView's URL changed, and logs any new
 * dialog or closing.
 */
package run.steps

import org.robolectric.Shadows.shadowOf
import run.AppRun
import run.Page

/** `@answer('value')`: the page's answer to the last script the app ran (handleNativeBackPress, the long-press image check). */
class Answer : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        // The URL is kept so that a back navigation caused by the answer can be detected by
        // comparison afterwards.
        val url = page.webView.url
        shadowOf(page.webView).lastEvaluatedJavascriptCallback.onReceiveValue(arg)
        page.idle()
        if (page.webView.url != url) page.log.add("page went back to: ${page.webView.url}")
        Click.noteDialogOrClosing(page)
    }
}
