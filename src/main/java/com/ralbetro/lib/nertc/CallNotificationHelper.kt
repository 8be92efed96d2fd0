package com.ralbetro.lib.nertc

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.call.VibrateRingTask
import app.util.NotificationHelper
import java.util.Timer

/**
 * The incoming-call notification (id 1001) for an invite that arrives while the app is in the background, and its ring timer.
 */
object CallNotificationHelper {
    var timer: Timer? = null

    /** Posts the notification for the invite held on CallSignalManager (tap opens the call screen) and rings every 2 s. */
    fun notify(context: Context) {
        val manager = NotificationHelper(context).notificationManager
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        val m = CallSignalManager
        fun open(accept: Boolean) = PendingIntent.getActivity(context, if (accept) 1 else 0, NertcVideoActivity.createIntent(
            context, m.requestId, m.channelId, m.inviterAccountId, m.serverExtension, m.token, accept).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), flags)
        val reject = Intent(context, CallRejectReceiver::class.java).setAction("REJECT_CALL")
            .putExtra(NertcVideoActivity.EXT_REQUEST_ID, m.requestId).putExtra(NertcVideoActivity.EXT_CHANNEL_ID, m.channelId)
            .putExtra(NertcVideoActivity.EXT_INVITER_ACCOUNT_ID, m.inviterAccountId)
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel("call", "音视频通话", NotificationManager.IMPORTANCE_HIGH))
            Notification.Builder(context, "call")
        } else @Suppress("DEPRECATION") Notification.Builder(context).setPriority(Notification.PRIORITY_HIGH)
        val notification = builder.setSmallIcon(android.R.drawable.sym_call_incoming)
            .setContentTitle("音视频通话").setContentText("邀请您进行视频通话").setContentIntent(open(false)).setAutoCancel(true)
            .addAction(Notification.Action.Builder(null, "接听", open(true)).build())
            .addAction(Notification.Action.Builder(null, "拒绝", PendingIntent.getBroadcast(context, 2, reject, flags)).build())
            .build()
        manager.notify(null, 1001, notification)
        timer?.cancel()
        timer = Timer().apply { schedule(VibrateRingTask(0, context), 0, 2000) }
    }
}
