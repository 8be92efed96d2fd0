/*
 * Runs one of two setup steps chosen by type. Type 0 registers the activity as LogTool's listener
 * through a weak reference, logs a message and posts a TaskDispatcher with code 18 to the main
 * looper, but does nothing if that activity is already the referent. Any other type hands the
 * activity to MainActivity.onDeferredRun.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;

import app.logging.LogTool;
import app.web.TaskDispatcher;

import com.ralbetro.eamappzhy.MainActivity;

import java.lang.ref.WeakReference;

public final class ListenerSetupTask implements Runnable {
    public final MainActivity activity;

    public final int type;

    public ListenerSetupTask(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 :
                // LogTool.listener must already hold a reference object, since get() is called on
                // it; a cleared reference returns null and so never matches.
                if (!Intrinsics.areEqual(LogTool.listener.get(), this.activity)) {
                    LogTool.listener = new WeakReference<>(this.activity);

                    LogTool.pushLog("设置监听成功");
                    new Handler(Looper.getMainLooper()).post(new TaskDispatcher(18, this.activity));
                }

                break;
            default :
                MainActivity.onDeferredRun(this.activity);

                break;
        }

    }
}
