/*
 * Builds the parameter map for the init request, with a callback that turns the raw answer into
 * NetCallback calls. It also starts the activity for the current step of the verification. For a
 * document step, the collection config of the current protocol decides whether the NFC screen
 * opens. Every start copies the string map into intent extras.
 */
package baseverify;

import android.app.Activity;
import android.content.Intent;

import app.session.FaceVerifyManager;

import com.alibaba.fastjson.JSON;
import com.dtf.face.config.AndroidDocConfig;
import com.dtf.face.config.Coll;
import com.dtf.face.network.APICallback;
import com.dtf.face.network.model.ZimInitRes;

import java.util.HashMap;
import java.util.Map;

/** The init request's parameters, and the start of the screen that does the verification. */
public final class VerifyLauncher {
    /** The face-scan screen, used when FaceVerifyManager.activityClass is not set. */
    public static final String FACE_SCREEN = "face.ui.ToygerActivity";

    private VerifyLauncher() {
    }

    /**
     * certifyId, metaInfo and, under "callback", the APICallback for VerifyClient.startRequest: the init result
     * object goes to cb as (protocol, ext params, wish config); a "SERVER" error to onServerError, others to onError.
     */
    public static Map<String, Object> buildInitParams(String certifyId, String metaInfo, NetCallback cb) {
        Map<String, Object> params = new HashMap<>();
        params.put("certifyId", certifyId);
        params.put("metaInfo", metaInfo);
        params.put("callback", new APICallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                // result["data"] holds the init result as a JSON string, and only Protocol,
                // ExtParams and wishControlBiz are passed on.
                ZimInitRes.ResultObject r = JSON.parseObject((String) result.get("data"), ZimInitRes.ResultObject.class);
                cb.onSuccess(r.Protocol, r.ExtParams, r.wishControlBiz);
            }

            @Override
            public void onError(String code, String msg, String tag) {
                // Only the tag picks the branch. The code is passed on either way, so a server
                // status arrives as onServerError's first argument.
                if ("SERVER".equals(tag)) {
                    cb.onServerError(code, msg);
                } else {
                    cb.onError(code, msg);
                }
            }
        });
        return params;
    }

    public static void startFaceVerify(Activity activity, Map<String, String> extra) {
        Class cls = FaceVerifyManager.getInstance().activityClass;
        // setClassName resolves the name within the caller's package only when the activity
        // starts, and startActivity throws ActivityNotFoundException if no such activity is
        // declared.
        Intent intent = cls != null ? new Intent(activity, cls) : new Intent().setClassName(activity, FACE_SCREEN);
        activity.startActivity(withExtras(intent, extra));
    }

    /** A document step of the protocol: the NFC read is the document reader the app has; any other ends in Z1025. */
    public static void startDocVerify(Activity activity, Map<String, String> extra) {
        // The cast requires the current protocol step to be an AndroidDocConfig. A null coll ends
        // in Z1025, the same as any type other than NFC.
        Coll coll = ((AndroidDocConfig) FaceVerifyManager.getInstance().getProtocolContent().getCurrentProtocol()).getColl();
        if (coll != null && "NFC".equals(coll.opType)) {
            startNfcVerify(activity, extra);
        } else {
            FaceVerifyManager.getInstance().reportErrorAndExit("Z1025", null);
        }
    }

    public static void startNfcVerify(Activity activity, Map<String, String> extra) {
        activity.startActivity(withExtras(new Intent(activity, NfcVerifyActivity.class), extra));
    }

    private static Intent withExtras(Intent intent, Map<String, String> extra) {
        // extra must not be null. Each entry becomes a string extra under its own key.
        for (Map.Entry<String, String> e : extra.entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
        }
        return intent;
    }
}
