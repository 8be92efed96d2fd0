// Stand-in for the runtime-permission library's request engine (called U1.s_2 in obfuscated code), on Activity.requestPermissions.
package permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.SparseArray;
import java.util.ArrayList;

public final class PermissionFlow {
    static final String EXTRA_ID = "permissions.id";
    static final String EXTRA_PERMISSIONS = "permissions.list";
    private static final SparseArray<PermissionFlow> PENDING = new SparseArray<>();
    private static int nextId;

    private final Activity activity;
    private final ArrayList<String> all;
    private final PermissionInterceptor interceptor;
    private final PermissionCallback callback;

    private PermissionFlow(Activity activity, ArrayList<String> all, PermissionInterceptor interceptor, PermissionCallback callback) {
        this.activity = activity;
        this.all = all;
        this.interceptor = interceptor;
        this.callback = callback;
    }

    /** Asks the system for the permissions not yet granted through PermissionActivity; call on the main thread. */
    public static void start(Activity activity, ArrayList<String> all, PermissionInterceptor interceptor, PermissionCallback callback) {
        PermissionFlow flow = new PermissionFlow(activity, new ArrayList<>(all), interceptor, callback);
        ArrayList<String> missing = new ArrayList<>();
        for (String p : all) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            flow.report(activity);
            return;
        }
        int id = ++nextId;
        PENDING.put(id, flow);
        activity.startActivity(new Intent(activity, PermissionActivity.class)
                .putExtra(EXTRA_ID, id).putStringArrayListExtra(EXTRA_PERMISSIONS, missing));
        activity.overridePendingTransition(0, 0);
    }

    /** Called once per request by PermissionActivity; the grant state is read back from the system. */
    static void deliver(int id, Activity requester) {
        PermissionFlow flow = PENDING.get(id);
        if (flow == null) return;
        PENDING.remove(id);
        flow.report(requester);
    }

    private void report(Activity requester) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String p : all) {
            if (activity.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            } else {
                denied.add(p);
                doNotAskAgain |= !requester.shouldShowRequestPermissionRationale(p);
            }
        }
        if (!granted.isEmpty()) interceptor.onGranted(activity, all, granted, denied.isEmpty(), callback);
        if (!denied.isEmpty()) interceptor.onDenied(activity, all, denied, doNotAskAgain, callback);
        interceptor.onFinish(activity, all);
    }
}
