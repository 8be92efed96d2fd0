package app.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebViewClient that routes URLs to one of three destinations:
 * 1. `tel:` URIs → the system dialer (via ACTION_DIAL).
 * 2. `http://` / `https://` URLs → load in the current WebView.
 * 3. Everything else (`mailto:`, `sms:`, custom app deep-links) → external intent.
 *
 * Also injects a small JavaScript snippet after each page load to capture
 * the last touch coordinates.
 */
open class UrlHandlingWebViewClient(val context: Context) : WebViewClient() {

    /**
     * Single URL-routing path shared by both URL-returning overloads.
     *
     * `view` is the WebView the navigation came from; http(s) targets are
     * loaded into it with [WebView.loadUrl].
     */
    fun handleUrl(view: WebView?, url: String?) {
        if (url?.startsWith("tel:") == true) {
            // Handle tel: link separately.
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
            return
        }
        // Try to open in WebView.
        if (url != null && !url.isNullOrBlank() && Patterns.WEB_URL.matcher(url).matches() && URLUtil.isValidUrl(url)
            && (url.startsWith("http://") || url.startsWith("https://"))
        ) {
            // If url is URL and link.
            view?.loadUrl(url)
            return
        }
        // Try to open other type of scheme link.
        try {
            // When no installed app handles the scheme, startActivity throws
            // ActivityNotFoundException, which is caught so the current page stays.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Final, so subclasses cannot bypass handleUrl; the deprecated overload below routes the same
     * way for older callers.
     */
    final override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url?.toString()
        handleUrl(view, url)
        // Returning true stops the WebView's own navigation, so http(s) pages load only through
        // the explicit loadUrl in handleUrl.
        return true
    }

    @Deprecated("Use shouldOverrideUrlLoading(WebView, WebResourceRequest)")
    final override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        handleUrl(view, url)
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Runs after every finished load, so both coordinates reset to 0 on each page; touches[0]
        // is the first finger of the touch.
        view?.evaluateJavascript(
            "(function() {" +
                "  window.lastTouchX = 0;" +
                "  window.lastTouchY = 0;" +
                "  document.addEventListener('touchstart', (e) => {" +
                "    window.lastTouchX = e.touches[0].clientX;" +
                "    window.lastTouchY = e.touches[0].clientY;" +
                "  });" +
                "})()",
            null
        )
    }
}
