package run.steps

import run.AppRun
import run.Page

/** `@wait('ms')`: lets background work (downloads, image saves) finish, running the main looper for ms (default 2000). */
class Wait : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val end = System.currentTimeMillis() + (arg?.toLongOrNull() ?: 2000)
        while (System.currentTimeMillis() < end) { Thread.sleep(20); page.idle() }
        Click.noteDialogOrClosing(page)
    }
}
