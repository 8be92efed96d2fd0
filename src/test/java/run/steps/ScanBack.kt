/*
 * Backs out of Scan's stored host, idles and logs the screen; needs Scan first.
 */
package run.steps

import run.AppRun
import run.Page

/** `@scanBack()`: the system back key on the scan screen. */
class ScanBack : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        Scan.host!!.onBackPressed()
        page.idle()
        Scan.note(page)
    }
}
