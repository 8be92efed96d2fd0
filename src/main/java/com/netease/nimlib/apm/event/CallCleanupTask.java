/*
 * Runs one of two call clean-ups on the shared CallSignalManager, chosen by mode when the task
 * runs.
 */
package com.netease.nimlib.apm.event;

import com.ralbetro.lib.nertc.CallSignalManager;

/**
 * Call clean-up tasks. Mode 3 (after logout mid-call) clears the incoming-call notification, its ring and the listener
 * that reopens the call screen; mode 4 (permission denied on accept) rejects the invite like the reject button and
 * closes the call screen.
 */
public final class CallCleanupTask implements Runnable {
    public final int mode;

    public CallCleanupTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        CallSignalManager manager = CallSignalManager.INSTANCE;
        // The channel, inviter and request ids are read from the manager at run time, not when the
        // task is created. The pending close-screen task runs only if one is set.
        if (mode == 4) {
            manager.rejectCall(manager.getChannelId(), manager.getInviterAccountId(), manager.getRequestId());
            Runnable closeScreen = manager.getPendingTask().get();
            if (closeScreen != null) closeScreen.run();
            return;
        }
        // Every mode other than 4 reaches this line, not only mode 3.
        manager.clearInvite();
    }
}
