// Stand-in for the runtime-permission library's request builder (called U1.y_2 in obfuscated code).
package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class PermissionBuilder {
    public final ArrayList<String> permissions = new ArrayList<>();
    public PermissionInterceptor interceptor;
    private final Context context;

    public PermissionBuilder(Context context) {
        this.context = context;
    }

    public PermissionBuilder add(List<String> list) {
        for (String p : list) {
            if (!PermissionUtils.containsPermission(permissions, p)) permissions.add(p);
        }
        return this;
    }

    /** Runs on the main thread: all granted goes straight to onGranted/onFinish, else the interceptor's onRequest. */
    public void request(PermissionCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> request(callback));
            return;
        }
        ArrayList<String> all = new ArrayList<>(permissions);
        PermissionInterceptor ic = interceptor != null ? interceptor : defaultInterceptor();
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) callback.onDenied(all);
            return;
        }
        for (String p : all) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                ic.onRequest(activity, all, callback);
                return;
            }
        }
        ic.onGranted(activity, all, new ArrayList<>(all), true, callback);
        ic.onFinish(activity, all);
    }

    static Activity findActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** The project's app.util3.CommonUtils is the library's default interceptor; looked up by name so the stubs build without it. */
    private static PermissionInterceptor defaultInterceptor() {
        try {
            return (PermissionInterceptor) Class.forName("app.util3.CommonUtils").getConstructor(int.class).newInstance(0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no permission interceptor", e);
        }
    }
}
