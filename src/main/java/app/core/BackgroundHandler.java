/*
 * Holds one shared Handler on a dedicated HandlerThread that starts when the class loads, so
 * posted work runs in order off the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class BackgroundHandler {
    public static final BackgroundHandler instance = new BackgroundHandler();
    public final Handler handler;

    public BackgroundHandler() {
        HandlerThread thread = new HandlerThread(BackgroundHandler.class.getSimpleName());
        thread.start();
        Looper looper = thread.getLooper();
        this.handler = new Handler(looper);
    }
}
