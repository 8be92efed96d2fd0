/*
 * When run, removes its callbacks object from the Application's activity lifecycle callbacks.
 * TaskRunner posts it to the main handler from a finally block, so the callbacks registered for an
 * activity recreate are removed afterwards.
 */
package app.util;

import android.app.Application;

public final class UnregisterCallbacksRunnable implements Runnable {
    public final Application application;
    public final ActivityRecreateHelper.ActivityCallbacks callbacks;

    public UnregisterCallbacksRunnable(Application application, ActivityRecreateHelper.ActivityCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
    }
}
