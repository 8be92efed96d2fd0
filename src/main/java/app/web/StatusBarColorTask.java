/*
 * Captures a colour and a window so that the status-bar change can be posted and applied later by
 * whichever thread runs it.
 */
package app.web;

import android.view.Window;

/**
 * Sets the window's status-bar colour; the twin of WindowNavColorTask's navigation-bar mode.
 */
public final class StatusBarColorTask implements Runnable {
    public final int color;
    public final Window window;

    public StatusBarColorTask(int color, Window window) {
        this.color = color;
        this.window = window;
    }

    @Override
    public final void run() {
        window.setStatusBarColor(color);
    }
}
