package com.ralbetro.lib.nertc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.NotificationHelper

class CallRejectReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "REJECT_CALL") {
            // Missing extras become empty strings, so rejectCall always gets non-null arguments.
            val requestId = intent.getStringExtra("ext_request_id").orEmpty()
            val channelId = intent.getStringExtra("ext_channel_id").orEmpty()
            val inviterAccountId = intent.getStringExtra("ext_inviter_account_id").orEmpty()
            CallSignalManager.rejectCall(channelId, inviterAccountId, requestId)

            // A null tag and id 1001 must match the ones used when the notification was posted, or
            // it stays shown.
            NotificationHelper(context).notificationManager.cancel(null, 1001)

            // The timer is cleared so none outlives the rejected call.
            CallNotificationHelper.timer?.cancel()
            CallNotificationHelper.timer = null
        }
    }
}
