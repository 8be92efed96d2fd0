/*
 * Sends a link to the app's WebViewClient. When the client loads a new URL, it is pushed onto the
 * shadow history, so back navigation can be tested afterwards.
 */
package run.steps

import org.robolectric.Shadows.shadowOf
import run.AppRun
import run.Page

/** `@link('url')`: the page navigates to url; the WebView asks the app's client where it goes and keeps a page it loads in its history. */
class Link : AppRun.Step {
    @Suppress("DEPRECATION")
    override fun run(page: Page, arg: String?) {
        val web = shadowOf(page.webView)
        val before = web.lastLoadedUrl
        web.webViewClient.shouldOverrideUrlLoading(page.webView, arg)
        web.lastLoadedUrl.takeIf { it != before }?.let {
            // When the history is still empty, the page before is pushed first, so canGoBack is
            // true afterwards. For example, with A loaded and B newly loaded, the history becomes
            // [A, B].
            if (!page.webView.canGoBack()) web.pushEntryToHistory(before)
            web.pushEntryToHistory(it)
            page.log.add("loaded in the page: $it")
        }
    }
}
