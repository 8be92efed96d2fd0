/*
 * When run, copies the token it was built with into its callbacks object's token field; TaskRunner
 * posts it to the main handler during activity recreation.
 */
package app.util;

public final class ActivityHolderRunnable implements Runnable {
    public final ActivityRecreateHelper.ActivityCallbacks holder;
    public final Object token;

    public ActivityHolderRunnable(ActivityRecreateHelper.ActivityCallbacks callbacks, Object token) {
        this.holder = callbacks;
        this.token = token;
    }

    @Override
    public final void run() {
        this.holder.token = this.token;
    }
}
