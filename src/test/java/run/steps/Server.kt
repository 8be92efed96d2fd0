/*
 * 'stop' calls FaceFlow.stopServer(); any other argument, or none, prints the base URL from
 * FaceFlow.server().
 */
package run.steps

import run.AppRun
import run.FaceFlow
import run.Page

/** `@server('start')` starts the verification server stand-in; `@server('stop')` stops it (its address then answers nothing). */
class Server : AppRun.Step {
    override fun run(page: Page, arg: String?) = if (arg == "stop") FaceFlow.stopServer() else println("   server: ${FaceFlow.server().baseUrl()}")
}
