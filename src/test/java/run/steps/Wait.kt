/*
 * Idles ms (2000 if absent or not numeric), then re-idles every 20 ms for min(ms, 2000) real
 * milliseconds, so '500' polls for half a second. It then logs any dialog and, once Scan has run,
 * the scan screen.
 */
package run.steps

import run.AppRun
import run.Page

/** `@wait('ms')`: lets ms pass on the main looper (the scan's countdown runs on it) while background work (downloads, image saves) finishes, at most 2 s of it in real time. */
class Wait : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val ms = arg?.toLongOrNull() ?: 2000
        page.idle(ms)
        val end = System.currentTimeMillis() + minOf(ms, 2000)
        while (System.currentTimeMillis() < end) { Thread.sleep(20); page.idle() }
        Click.noteDialogOrClosing(page)
        if (Scan.host != null) Scan.note(page)
    }
}
