/*
 * Counts down whole seconds on the main looper by re-posting one delayed message per tick,
 * reporting each remaining count and then completion once.
 */
package app.lang;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** A countdown in whole seconds on the main looper; each tick is message 0 on handler. */
public final class CountDownTimer {
    public interface Listener {
        void onCountDownUpdate(int left);

        void onCountdownCompleted();
    }

    public final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    private final Listener listener;
    private int left;
    private boolean stopped;

    private CountDownTimer(int seconds, Listener listener) {
        this.left = seconds;
        this.listener = listener;
    }

    public static CountDownTimer start(int seconds, Listener listener) {
        CountDownTimer timer = new CountDownTimer(seconds, listener);
        // The first count is reported at once: start(3) reports 3 now, then 2, 1 and 0 a second
        // apart, with completion right after 0.
        listener.onCountDownUpdate(seconds);
        timer.handler.sendEmptyMessageDelayed(0, 1000);
        return timer;
    }

    /** One second passed: reports the time left and schedules the next tick, or reports the end. */
    public boolean handleMessage(Message msg) {
        // The flag keeps a late tick from reporting anything after a stop or after completion.
        if (stopped) {
            return true;
        }
        listener.onCountDownUpdate(--left);
        if (left > 0) {
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            stopped = true;
            listener.onCountdownCompleted();
        }
        return true;
    }

    public void stop() {
        // The flag and the removal together end the count, and stop may be called more than once.
        stopped = true;
        handler.removeMessages(0);
    }
}
