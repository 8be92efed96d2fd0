/*
 * Waits in real time for the bridge-started IM login to reach LOGINED, or for any toast in the
 * log, then prints the login state, the user and whether a signalling listener is set.
 */
package run.steps

import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus
import com.ralbetro.lib.nertc.CallSignalManager
import run.AppRun
import run.Page

/** `@im()`: waits (up to 10 s) for the IM login the bridge's login started, and prints its state. */
class Im : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val service = CallSignalManager.loginService
        page.until(10000) { service.loginStatus == V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINED || page.log.any { it.startsWith("toast") } }
        println("   IM: ${service.loginStatus}${service.loginUser?.let { " as $it" } ?: ""}, signalling listener: ${CallSignalManager.signallingListener != null}")
    }
}
