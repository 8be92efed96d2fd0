/*
 * Process-wide list of live verify screens, with a lookup of the newest one still running.
 */
package app.face.loading;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArrayList;

/** The verify SDK's screens that are alive, oldest first. */
public final class ActivityStack {
    public static final ActivityStack instance = new ActivityStack();
    /**
     * Copy-on-write lets screens be added and removed while another thread reads the list.
     */
    public final CopyOnWriteArrayList<Activity> activities = new CopyOnWriteArrayList<>();

    public void remove(Activity activity) {
        // Removing an activity that is not listed does nothing.
        activities.remove(activity);
    }

    /** The last one added that is not finishing, else null. */
    public Activity current() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }
}
