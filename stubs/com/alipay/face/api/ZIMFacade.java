// Stand-in for the face SDK's public facade (device meta info, SDK install, verify entry).
package com.alipay.face.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;

import app.face.loading.FaceLoadingActivity;
import app.session.FaceVerifyManager;

import com.dtf.face.network.model.NetworkEnv;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class ZIMFacade {
    /** System property holding the verification server's base URL (the gateway). */
    public static final String SERVER_URL_PROPERTY = "verify.server.url";

    private final Context context;

    ZIMFacade(Context context) {
        this.context = context;
    }

    /**
     * Does nothing in this stub, unlike the face SDK, where install sets the SDK up before a
     * verification.
     */
    public static void install(Context context) {
    }

    /** The device description the verification server is given with the init call. */
    public static String getMetaInfos(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        JSONObject o = new JSONObject();
        try {
            o.put("deviceType", "android");
            o.put("manufacturer", Build.MANUFACTURER);
            o.put("brand", Build.BRAND);
            o.put("model", Build.MODEL);
            o.put("osVersion", Build.VERSION.RELEASE);
            o.put("sdkInt", Build.VERSION.SDK_INT);
            o.put("screenWidth", dm.widthPixels);
            o.put("screenHeight", dm.heightPixels);
            o.put("density", dm.density);
            o.put("appName", context.getPackageName());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }

    /**
     * Starts a verification for certifyId: fills the session state the SDK screens read (certifyId,
     * networkEnv = the gateway under the URL in SERVER_URL_PROPERTY, useMsgBox,
     * verifyCallback) and opens the loading screen. The callback gets the outcome once, on the main thread.
     */
    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        FaceVerifyManager m = FaceVerifyManager.getInstance();
        m.setContext(context);
        m.contextRef = new WeakReference<>(context);
        m.certifyId = certifyId;
        m.useMsgBox = useMsgBox;
        m.ossConfig = null;
        m.setProtocol(null);
        m.extraMap.clear();
        m.errorReported.set(false);
        String base = System.getProperty(SERVER_URL_PROPERTY);
        m.networkEnv = new NetworkEnv(base == null ? null : base + "/gateway");
        AtomicBoolean done = new AtomicBoolean();
        m.verifyCallback = (code, param) -> {
            if (!done.getAndSet(true) && callback != null) {
                callback.response(ZIMResponse.of(code, param));
            }
        };
        Intent intent = new Intent(context, FaceLoadingActivity.class);
        intent.putExtra("toyger_meta_info", getMetaInfos(context));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
