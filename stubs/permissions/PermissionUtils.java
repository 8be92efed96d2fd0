// Stand-in for the runtime-permission library's helpers (U1.v_2 list check, package Uri, intent checks; U1.h_2 settings intent;
// U1.x_2 settings launcher).
package permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import java.util.List;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean containsPermission(List<String> list, String permission) {
        for (String p : list) {
            if (p.equalsIgnoreCase(permission)) return true;
        }
        return false;
    }

    public static Uri getPackageUri(Context context) {
        return Uri.parse("package:" + context.getPackageName());
    }

    /** The intent to the settings page where the denied permissions can be granted: this app's details page. */
    public static Intent getPermissionSettingsIntent(Context context, List<String> deniedPermissions) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, getPackageUri(context));
    }

    public static boolean canResolve(Context context, Intent intent) {
        return intent != null && !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** Starts the intent for a result; if nothing handles it, falls back to the intent nested under "sub_intent_key". */
    @SuppressWarnings("deprecation")
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Intent sub = intent.getParcelableExtra("sub_intent_key");
            if (sub == null) throw e;
            startActivityForResult(activity, sub, requestCode);
        }
    }
}
