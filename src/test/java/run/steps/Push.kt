/*
 * Calls the PushServer method for the verb, with 'task-' plus the message id as task id; any other
 * verb logs what PushManager recorded. A false return is logged as not delivered.
 */
package run.steps

import com.igexin.sdk.PushManager
import com.igexin.sdk.PushServer
import run.AppRun
import run.Page

/**
 * The push service's side: `@push('notify <messageId> <payload>')` shows a notification on the device, `@push('click <messageId>')`
 * taps it, `@push('transmit <messageId> <payload>')` sends a pass-through message, `@push('state')` prints what the SDK recorded.
 */
class Push : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        // The two added spaces always give three parts: 'click 7' becomes 'click', '7', ' ', and
        // the payload is trimmed later.
        val (what, id, payload) = (arg!! + "  ").split(" ", limit = 3)
        val sent = when (what) {
            "notify" -> PushServer.sendNotification(page.app, "task-$id", id, "EAM", "新消息", payload.trim())
            "click" -> PushServer.clickNotification(page.app, id)
            "transmit" -> PushServer.sendTransmit(page.app, "task-$id", id, payload.trim().toByteArray())
            else -> PushManager.getInstance().run { page.log.add("push SDK: alias=$alias, badge=$badgeNum, feedbacks=$feedbacks") }
        }
        if (!sent) page.log.add("push: not delivered")
        page.idle()
    }
}
