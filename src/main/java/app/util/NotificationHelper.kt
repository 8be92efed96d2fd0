/*
 * Wraps a context to expose its NotificationManager, looked up once when the helper is built.
 */
package app.util

import android.app.NotificationManager
import android.content.Context

/** The platform notification manager of a context. */
class NotificationHelper(context: Context) {
    val notificationManager: NotificationManager = context.getSystemService(NotificationManager::class.java)
}
