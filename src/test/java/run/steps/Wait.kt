package run.steps

import run.AppRun
import run.Page

/** `@wait('21')`: lets that many seconds pass on the main looper (the scan's countdown runs on it). */
class Wait : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        page.idle(arg!!.toLong() * 1000)
        if (Scan.host != null) Scan.note(page)
    }
}
