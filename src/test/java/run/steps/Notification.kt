/*
 * Reads the notification posted with id 1001 and no tag. When an action's title equals the
 * argument, it sends that action's PendingIntent. After idling, it prints the notification and
 * whether CallNotificationHelper's timer is set.
 */
package run.steps

import android.app.NotificationManager
import com.ralbetro.lib.nertc.CallNotificationHelper
import org.robolectric.Shadows.shadowOf
import run.AppRun
import run.Page

/** `@notification('')` prints the incoming-call notification 1001 and whether it rings; `@notification('拒绝')` taps that action. */
class Notification : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val posted = shadowOf(page.app.getSystemService(NotificationManager::class.java)).getNotification(null, 1001)
        // With no match, for example an empty argument, nothing is sent and the step only prints.
        posted?.actions?.firstOrNull { it.title == arg }?.actionIntent?.send()
        page.idle()
        // The notification is read again because the action may have replaced or cancelled it.
        val shown = shadowOf(page.app.getSystemService(NotificationManager::class.java)).getNotification(null, 1001)
        println("   notification 1001: " + (shown?.let { "${shadowOf(it).contentTitle} / ${shadowOf(it).contentText} ${it.actions.map { a -> a.title }}" } ?: "none") +
            ", ringing: ${CallNotificationHelper.timer != null}")
    }
}
