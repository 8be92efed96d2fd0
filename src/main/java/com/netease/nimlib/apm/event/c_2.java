package com.netease.nimlib.apm.event;

import android.app.NotificationManager;
import android.content.Context;

import app.common.ActivityCounter;
import app.common.ListenerRefPredicate;
import com.ralbetro.lib.nertc.CallNotificationHelper;
import com.ralbetro.lib.nertc.CallSignalManager;
import kotlin.collections.CollectionsKt;

/**
 * Call clean-up tasks. Mode 3 (after logout mid-call) clears the incoming-call notification, its ring and the listener
 * that reopens the call screen; mode 4 (permission denied on accept) rejects the invite like the reject button and
 * closes the call screen.
 */
public final class c_2 implements Runnable {
    public final int mode;

    public c_2(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        CallSignalManager manager = CallSignalManager.INSTANCE;
        if (mode == 4) {
            manager.rejectCall(manager.getChannelId(), manager.getInviterAccountId(), manager.getRequestId());
            Runnable closeScreen = manager.getPendingTask().get();
            if (closeScreen != null) closeScreen.run();
            return;
        }
        NotificationManager notifications = (NotificationManager) CallSignalManager.context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.cancel(null, 1001);
        if (CallNotificationHelper.INSTANCE.getTimer() != null) CallNotificationHelper.INSTANCE.getTimer().cancel();
        CallNotificationHelper.INSTANCE.setTimer(null);
        CollectionsKt.removeAll(ActivityCounter.INSTANCE.getListeners(), new ListenerRefPredicate(manager.getCallListener()));
    }
}
