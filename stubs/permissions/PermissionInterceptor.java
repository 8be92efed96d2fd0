// Stand-in for the runtime-permission library's interceptor interface (called U1.f_2 in obfuscated code).
package permissions;

import android.app.Activity;
import java.util.ArrayList;

public interface PermissionInterceptor {
    void onRequest(Activity activity, ArrayList<String> all, PermissionCallback callback);

    void onGranted(Activity activity, ArrayList<String> all, ArrayList<String> granted, boolean allGranted, PermissionCallback callback);

    void onDenied(Activity activity, ArrayList<String> all, ArrayList<String> denied, boolean doNotAskAgain, PermissionCallback callback);

    void onFinish(Activity activity, ArrayList<String> all);
}
