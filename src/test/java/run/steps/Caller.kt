/*
 * Plays a second account on the call servers. It invites this device's user over signalling,
 * cancels the invite, or joins, leaves or drops in the user's RTC room. It then settles and prints
 * the call screen. peer and invite are set by invite, so cancel needs an earlier invite in the
 * same JVM.
 */
package run.steps

import run.AppRun
import run.Page
import server.calls.EamTokenServer
import server.calls.RtcRoomHub
import server.calls.SignallingHub
import server.calls.StubAuth

/**
 * `@caller('invite <serverExtension JSON>'|'cancel'|'join'|'leave'|'drop')`: a second account invites this device's user, cancels
 * the invite, joins the user's room and sends audio, or leaves it; `drop`: the room server drops the user's connection; prints the signalling events the caller got.
 */
class Caller : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        // limit = 2 keeps the JSON after "invite" whole, spaces included; without JSON, the
        // extension is "{}".
        val words = arg.orEmpty().split(" ", limit = 2)
        when (words[0]) {
            "invite" -> invite(page, words.getOrElse(1) { "{}" })
            "cancel" -> peer.cancel(invite)
            "join" -> join()
            "leave" -> RtcRoomHub.remoteLeave(room(), UID, 0)
            "drop" -> RtcRoomHub.disconnect(room(), 0)
        }
        CallScreen.settle(page.idle())
        println("   caller got: ${events()}" + (CallScreen.open(page)?.let { "; " + CallScreen.describe(it) } ?: ""))
    }

    companion object {
        /**
         * The RTC uid that the caller uses for join, audio and leave.
         */
        const val UID = 99L
        lateinit var peer: SignallingHub.Peer
        lateinit var invite: SignallingHub.Invite

        /**
         * The room belongs to the person that Backend registered last.
         */
        fun room(): String = EamTokenServer.roomOf(Backend.person)

        /** Waits until the device's user is online in IM, then logs the caller in and invites the user. */
        fun invite(page: Page, serverExtension: String): SignallingHub.Invite {
            val device = EamTokenServer.imAccountOf(Backend.person)
            // Inviting before the device is online in IM would not reach it, so the real-time wait
            // comes first.
            page.until { SignallingHub.isOnline(device) }
            peer = SignallingHub.login("yx_caller", StubAuth.imToken("yx_caller"))
            invite = peer.invite(device, serverExtension)
            page.idle()
            return invite
        }

        /** The caller joins the room with its own channel token and starts sending audio. */
        fun join() {
            RtcRoomHub.remoteJoin(room(), UID, StubAuth.rtcToken(room(), UID))
            RtcRoomHub.remoteAudio(room(), UID, true)
        }

        /**
         * Shortens each event name, e.g. V2NIM_SIGNALLING_EVENT_TYPE_ACCEPT becomes ACCEPT.
         */
        fun events() = peer.events.map { it.eventType.name.removePrefix("V2NIM_SIGNALLING_EVENT_TYPE_") }
    }
}
