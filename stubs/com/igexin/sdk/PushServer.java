// Stand-in for the push service's server side: sends transmit messages and notifications to this device; clicks shown ones.
package com.igexin.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public final class PushServer {
    private PushServer() {
    }

    /** Delivers a pass-through message; false when the device has not called initialize. */
    public static boolean sendTransmit(Context context, String taskId, String messageId, byte[] payload) {
        PushManager pm = PushManager.getInstance();
        if (!pm.isOnline(context)) return false;
        GTTransmitMessage msg = new GTTransmitMessage(taskId, messageId, payload);
        pm.deliver(s -> s.onReceiveMessageData(s, msg));
        return true;
    }

    /** Shows a notification on the device and reports its arrival; false when the device has not called initialize. */
    public static boolean sendNotification(Context context, String taskId, String messageId, String title,
            String content, String payload) {
        PushManager pm = PushManager.getInstance();
        if (!pm.isOnline(context)) return false;
        GTNotificationMessage msg = new GTNotificationMessage(taskId, messageId, title, content, payload);
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT));
            b = new Notification.Builder(context, "push");
        } else {
            b = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        nm.notify(messageId, 0, b.setContentTitle(title).setContentText(content).setAutoCancel(true)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat).build());
        synchronized (pm) {
            pm.shown.put(messageId, msg);
        }
        pm.deliver(s -> s.onNotificationMessageArrived(s, msg));
        return true;
    }

    /** The user taps the shown notification messageId: it is removed and the click reported; false if none is shown. */
    public static boolean clickNotification(Context context, String messageId) {
        PushManager pm = PushManager.getInstance();
        GTNotificationMessage msg;
        synchronized (pm) {
            pm.use(context);
            msg = pm.shown.remove(messageId);
        }
        if (msg == null) return false;
        context.getSystemService(NotificationManager.class).cancel(messageId, 0);
        pm.deliver(s -> s.onNotificationMessageClicked(s, msg));
        return true;
    }
}
