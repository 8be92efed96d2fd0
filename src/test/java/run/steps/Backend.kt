/*
 * Starts, on first use, a backend for calls and tokens that the app talks to, and registers users
 * in it. The person last registered is kept in a static field for Caller, which derives the room
 * and the IM account from it.
 */
package run.steps

import com.ralbetro.lib.nertc.CallSignalManager
import run.AppRun
import run.Page
import server.calls.EamTokenServer

/**
 * `@backend('personId:utoken')`: starts the app backend stand-in (once), registers the user and points the app at it;
 * `@backend('personId:utoken:noim')` registers a user who has no IM account.
 */
class Backend : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        // Destructuring takes only the first two parts, so a trailing ":noim" does not reach
        // person or utoken. An arg without a colon throws.
        val (person, utoken) = arg!!.split(":")
        user(person, utoken, !arg.endsWith(":noim"))
        println("   backend ${server.baseUrl()} knows $person")
    }

    companion object {
        /**
         * Being lazy, the server starts once per JVM, and CallSignalManager.baseUrl is set at that
         * moment only.
         */
        val server: EamTokenServer by lazy { EamTokenServer.start(0).also { CallSignalManager.baseUrl = it.baseUrl() } }
        var person = ""

        fun user(personId: String, utoken: String, withIm: Boolean = true) {
            person = personId
            if (withIm) server.addUser(personId, utoken) else server.addUserWithoutIm(personId, utoken)
        }
    }
}
