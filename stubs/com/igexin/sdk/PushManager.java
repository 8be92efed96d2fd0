// Stand-in for the push SDK's client: in-process client id, alias, feedback and badge, delivering to the app's GTIntentService.
package com.igexin.sdk;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.igexin.sdk.message.GTNotificationMessage;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class PushManager {
    /** One report as sendFeedbackMessage received it. */
    public record Feedback(String taskId, String messageId, int actionId) {
    }

    private static final PushManager INSTANCE = new PushManager();
    private Context app;
    private boolean online;
    private String alias;
    private int badgeNum;
    private final List<Feedback> feedbacks = new ArrayList<>();
    final Map<String, GTNotificationMessage> shown = new HashMap<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void preInit(Context context) {
        use(context);
        clientId();
    }

    public synchronized void initialize(Context context) {
        use(context);
        String cid = clientId();
        online = true;
        // Unlike the push SDK, initialize reaches no server here: the client id and online state
        // are reported at once through the app's service.
        deliver(s -> {
            s.onReceiveClientId(s, cid);
            s.onReceiveOnlineState(s, true);
        });
    }

    public synchronized String getClientid(Context context) {
        use(context);
        return app == null ? null : prefs().getString("clientid", null);
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        use(context);
        // Only recorded in memory and always true; no server takes or confirms the alias, as it
        // would in the push SDK.
        this.alias = alias;
        return true;
    }

    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        use(context);
        if (alias == null || !alias.equals(this.alias)) return false;
        this.alias = null;
        return true;
    }

    public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        use(context);
        return feedbacks.add(new Feedback(taskId, messageId, actionId));
    }

    public synchronized boolean setBadgeNum(Context context, int num) {
        use(context);
        badgeNum = num;
        return true;
    }

    public synchronized String getAlias() {
        return alias;
    }

    public synchronized List<Feedback> getFeedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized int getBadgeNum() {
        return badgeNum;
    }

    synchronized boolean isOnline(Context context) {
        use(context);
        return online;
    }

    /** A new Application is a new process: the recorded state starts again. */
    void use(Context context) {
        if (context == null) return;
        Context a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (a == app) return;
        app = a;
        online = false;
        alias = null;
        badgeNum = 0;
        feedbacks.clear();
        shown.clear();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("push_sdk", Context.MODE_PRIVATE);
    }

    private String clientId() {
        String cid = prefs().getString("clientid", null);
        if (cid == null) {
            // The id is a random UUID with dashes removed, made on the device and kept in
            // preferences, whereas the push SDK gets it from its server.
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString("clientid", cid).apply();
        }
        return cid;
    }

    /** Runs the callback on the main thread on a fresh instance of the manifest's GTIntentService subclass. */
    synchronized void deliver(Consumer<GTIntentService> callback) {
        Context c = app;
        new Handler(Looper.getMainLooper()).post(() -> {
            GTIntentService service = newService(c);
            if (service == null) {
                Log.w("PushManager", "no GTIntentService in the manifest");
                return;
            }
            service.onCreate();
            callback.accept(service);
            service.onDestroy();
        });
    }

    private static GTIntentService newService(Context c) {
        try {
            ServiceInfo[] services = c.getPackageManager()
                    .getPackageInfo(c.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
                Class<?> k;
                try {
                    k = Class.forName(info.name, false, c.getClassLoader());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (!GTIntentService.class.isAssignableFrom(k)) continue;
                GTIntentService service = (GTIntentService) k.getDeclaredConstructor().newInstance();
                Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                attach.setAccessible(true);
                attach.invoke(service, c);
                return service;
            }
            return null;
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
