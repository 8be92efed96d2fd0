/*
 * Handles the "REJECT_CALL" broadcast by rejecting the call through CallSignalManager, removing
 * notification 1001 and stopping the timer kept in CallNotificationHelper.
 */
package com.ralbetro.lib.nertc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.NotificationHelper

class CallRejectReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "REJECT_CALL") {
            // Missing extras become empty strings, so rejectCall is still called rather than
            // skipped.
            val requestId = intent.getStringExtra(NertcVideoActivity.EXT_REQUEST_ID).orEmpty()
            val channelId = intent.getStringExtra(NertcVideoActivity.EXT_CHANNEL_ID).orEmpty()
            val inviterAccountId = intent.getStringExtra(NertcVideoActivity.EXT_INVITER_ACCOUNT_ID).orEmpty()
            CallSignalManager.rejectCall(channelId, inviterAccountId, requestId)

            // The null tag matches a notification posted with id 1001 and no tag.
            NotificationHelper(context).notificationManager.cancel(null, 1001)

            CallNotificationHelper.timer?.cancel()
            CallNotificationHelper.timer = null
        }
    }
}
