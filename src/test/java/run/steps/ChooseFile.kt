/*
 * Opens the app's file chooser with parameters built from the argument and logs the files it
 * returns as a page event. The last word lists the accept types, and "capture" or "multiple" may
 * come before it. For example, "multiple .pdf,.doc" gives MODE_OPEN_MULTIPLE with [".pdf",
 * ".doc"], and an empty argument gives one empty type.
 */
package run.steps

import android.webkit.WebChromeClient.FileChooserParams
import run.AppRun
import run.Page

/** `@chooseFile('[capture|multiple] accept,types')`: the page's `<input type=file>` opens; the files it gets are noted. */
class ChooseFile : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val words = arg.orEmpty().split(" ")
        val params = object : FileChooserParams() {
            override fun getMode() = if ("multiple" in words) MODE_OPEN_MULTIPLE else MODE_OPEN
            override fun getAcceptTypes() = words.last().split(",").toTypedArray()
            override fun isCaptureEnabled() = "capture" in words
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = null
        }
        page.webView.webChromeClient!!.onShowFileChooser(page.webView, { files -> page.log.add("page: files ${files?.toList()}") }, params)
    }
}
