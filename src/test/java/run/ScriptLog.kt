/*
 * Records, on every WebView, each script the app evaluates, in call order. Page.note reads the
 * list and then empties it.
 */
package run

import android.webkit.ValueCallback
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/** WebView shadow that keeps every script the app evaluates (Robolectric's keeps only the last), so Page sees each event. */
@Implements(WebView::class)
class ScriptLog : ShadowWebView() {
    val scripts = ArrayList<String>()

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        // Calling super keeps Robolectric's own record of the last script and its callback, which
        // Answer and Blob read.
        super.evaluateJavascript(script, callback)
        scripts.add(script)
    }
}
