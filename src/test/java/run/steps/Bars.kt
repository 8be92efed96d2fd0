/*
 * Prints the window's status-bar and navigation-bar colours as eight-digit ARGB hex, e.g. opaque
 * black as #FF000000.
 */
package run.steps

import run.AppRun
import run.Page

/** `@bars()`: prints the window's status-bar and navigation-bar colours. */
class Bars : AppRun.Step {
    override fun run(page: Page, arg: String?) = with(page.activity.window) {
        println("   status bar #%08X, navigation bar #%08X".format(statusBarColor, navigationBarColor))
    }
}
