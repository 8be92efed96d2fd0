// Bare declaration of androidx's activity-recreation helper, reached only by dead cases of TaskRunner / MixedTaskRunnable.
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityRecreateHelper {
    public static Class<?> activityThreadClass;
    public static Field mainThreadField;
    public static Field tokenField;
    public static Method performStopActivity3Params;
    public static Method performStopActivity2Params;
    public static Method relaunchMethod;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        public Object token;
        public final Activity activity;

        public ActivityCallbacks(Activity activity) {
            this.activity = activity;
        }

        /**
         * All callbacks are empty in this stub, unlike androidx's ActivityRecreator callbacks,
         * which record when the watched activity starts, pauses and is destroyed.
         */
        public void onActivityCreated(Activity a, Bundle b) {}
        public void onActivityStarted(Activity a) {}
        public void onActivityResumed(Activity a) {}
        public void onActivityPaused(Activity a) {}
        public void onActivityStopped(Activity a) {}
        public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        public void onActivityDestroyed(Activity a) {}
    }
}
