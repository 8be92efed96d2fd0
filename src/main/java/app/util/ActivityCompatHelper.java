/*
 * Static wrappers that forward to framework calls for requesting permissions, checking whether to
 * show a permission rationale, and signalling that shared elements are ready.
 */
package app.util;

import android.app.Activity;
import android.app.SharedElementCallback;

public final class ActivityCompatHelper {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * The listener is cast without a check, so any other object throws ClassCastException.
     */
    public static void callSharedElementsReady(Object listener) {
        ((SharedElementCallback.OnSharedElementsReadyListener) listener).onSharedElementsReady();
    }
}
