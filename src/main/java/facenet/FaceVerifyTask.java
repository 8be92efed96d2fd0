/*
 * Sends one network request for a face verification task and relays its outcome. It resolves the
 * endpoint from the environment's safUrl through getValidUrl. It then passes that endpoint to
 * PopNetHelper.a along with the business id, api name, parameters and a forwarding callback, which
 * hands each error or success to the stored callback when that callback is not null.
 */
package facenet;

import app.lang.PreferenceStore;

import com.alipay.face.network.PopNetHelper;
import com.dtf.face.network.model.NetworkEnv;

import java.util.HashMap;
import java.util.Map;

public final class FaceVerifyTask implements Runnable {
    public final String taskId;
    public final NetworkEnv env;
    public final String bizId;
    public final String api;
    public final Object extra;
    public final facadeverify.ResultCallback callback;
    public final Map params;

    public FaceVerifyTask(String taskId, NetworkEnv env, String bizId, String api, HashMap map, facadeverify.ResultCallback callback) {
        this.env = env;
        this.bizId = bizId;
        this.api = api;
        this.params = map;
        // Always null from this constructor, and passed unchanged to the request.
        this.extra = null;
        this.callback = callback;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        String safUrl = this.env.safUrl;
        // NEED_BACKUP_URL defaults to "1"; any value other than exactly "0", including a missing
        // entry, passes true as getValidUrl's second argument.
        String flag = PreferenceStore.getString("NEED_BACKUP_URL", "1");
        String validUrl = this.env.getValidUrl(safUrl, !"0".equals(flag), false);
        facadeverify.ResultCallback forwarder = new facadeverify.ResultCallback() {
            @Override
            public final void onError(int status, String message, Object data, String apiMessage) {
                facadeverify.ResultCallback target = FaceVerifyTask.this.callback;
                if (target != null) {
                    target.onError(status, message, data, apiMessage);
                }
            }

            @Override
            public final void onSuccess(int status, String message, Object data, String apiMessage) {
                facadeverify.ResultCallback target = FaceVerifyTask.this.callback;
                if (target != null) {
                    target.onSuccess(status, message, data, apiMessage);
                }
            }
        };

        PopNetHelper.a(validUrl, this.env, this.bizId, this.api, (HashMap) this.params, this.extra, forwarder);
    }
}
