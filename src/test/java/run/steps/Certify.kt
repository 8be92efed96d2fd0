/*
 * Registers a verification of the given kind on FaceFlow's server and passes the returned
 * certifyId to the bridge's verify. Without an argument the kind is FACE, and an unknown name
 * makes valueOf throw.
 */
package run.steps

import run.AppRun
import run.FaceFlow
import run.Page
import server.verify.VerifyServer

/** `@certify('FACE')` (or NFC, OCR): the server opens a verification of that kind, and the page calls verify with its certifyId. */
class Certify : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val id = FaceFlow.server().register("张三", "110101199001011234", VerifyServer.Kind.valueOf(arg ?: "FACE"))
        println("   certifyId: $id")
        page.call("verify", id)
    }
}
