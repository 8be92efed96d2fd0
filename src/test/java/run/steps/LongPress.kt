/*
 * Sets the WebView's hit test to an image with the given src and opens the context menu, so that
 * the app's long-press handling runs for that image.
 */
package run.steps

import android.webkit.WebView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import run.AppRun
import run.Page
import server.web.FileServer

/** `@longPress('image src')`: a long press on a page image with this src (a src starting with / is on the local file server). */
class LongPress : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val src = if (arg!!.startsWith("/")) FileServer.url(arg) else arg
        shadowOf(page.webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, src))
        page.webView.showContextMenu()
    }
}
