/*
 * Sends the system back key through the launcher's back dispatcher.
 */
package run.steps

import run.AppRun
import run.Page

/** `@back()`: the system back key on the page. */
class Back : AppRun.Step {
    override fun run(page: Page, arg: String?) = page.activity.onBackPressedDispatcher.onBackPressed()
}
