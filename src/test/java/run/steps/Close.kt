/*
 * Destroys the launcher and then clears LogTool's weak listener reference, the way garbage
 * collection would after the activity is gone.
 */
package run.steps

import app.logging.LogTool
import run.AppRun
import run.Page

/** `@close()`: the launcher activity is destroyed and its memory reclaimed (the push listener's weak reference clears), as after the user leaves the app. */
class Close : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        page.controller.pause().stop().destroy()
        LogTool.listener.clear()
    }
}
