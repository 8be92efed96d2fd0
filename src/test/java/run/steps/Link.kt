package run.steps

import org.robolectric.Shadows.shadowOf
import run.AppRun
import run.Page

/** `@link('url')`: the page navigates to url; the WebView asks the app's client where it goes. */
class Link : AppRun.Step {
    @Suppress("DEPRECATION")
    override fun run(page: Page, arg: String?) {
        val before = shadowOf(page.webView).lastLoadedUrl
        shadowOf(page.webView).webViewClient.shouldOverrideUrlLoading(page.webView, arg)
        shadowOf(page.webView).lastLoadedUrl.takeIf { it != before }?.let { page.log.add("loaded in the page: $it") }
    }
}
