/*
 * Works on the certifyId in FaceVerifyManager's singleton: 'switch' stores the id the server
 * returns for a new FACE registration, and any other argument expires the current id. The id held
 * afterwards is logged.
 */
package run.steps

import app.session.FaceVerifyManager
import run.AppRun
import run.FaceFlow
import run.Page
import server.verify.VerifyServer

/**
 * `@session('expire')`: the server stand-in ends the app's current verification (its storage credentials stop
 * working); `@session('switch')`: the app's verification takes the certifyId of a new one, whose evidence is not there.
 */
class Session : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val m = FaceVerifyManager.getInstance()
        if (arg == "switch") m.certifyId = FaceFlow.server().register("李四", "110101199001011235", VerifyServer.Kind.FACE)
        else FaceFlow.server().expire(m.certifyId)
        page.log.add("session: ${m.certifyId} ${arg}")
    }
}
