/*
 * Calls the WebView's download listener as if the page started a download. Paths beginning with /
 * are turned into local file-server URLs.
 */
package run.steps

import org.robolectric.Shadows.shadowOf
import run.AppRun
import run.Page
import server.web.FileServer

/** `@download('url mimetype')`: the page starts a download; a url starting with / is on the local file server. */
class Download : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        // The added space makes a missing MIME type come out empty: "/a.pdf" gives the URL
        // "/a.pdf" and an empty MIME, while "/a.pdf application/pdf" gives "application/pdf" after
        // trim.
        val (url, mime) = (arg!! + " ").split(" ", limit = 2)
        shadowOf(page.webView).downloadListener.onDownloadStart(if (url.startsWith("/")) FileServer.url(url) else url, "", null, mime.trim(), 0)
    }
}
