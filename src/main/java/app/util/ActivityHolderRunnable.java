package app.util;

/**
 * Sets the token on the callbacks only when run, so posting it defers the assignment.
 */
public final class ActivityHolderRunnable implements Runnable {
    public final ActivityRecreateHelper.ActivityCallbacks holder;
    public final Object value;

    public ActivityHolderRunnable(ActivityRecreateHelper.ActivityCallbacks callbacks, Object obj) {
        this.holder = callbacks;
        this.value = obj;
    }

    @Override
    public final void run() {
        this.holder.token = this.value;
    }
}
