/*
 * Hands the step straight to page.start(); the argument is ignored.
 */
package run.steps

import run.AppRun
import run.Page

/** `@open()`: the user opens the app from the launcher again. */
class Open : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        page.start()
    }
}
