package app.verify.callback;

import app.session.FaceVerifyManager;

import com.dtf.face.network.APICallback;

import executor.TaskExecutor;

import facenet.FaceVerifyTask;

import java.util.HashMap;
import java.util.Map;

/** The client of the verification server. */
public final class VerifyClient {
    private static final VerifyClient INSTANCE = new VerifyClient();

    public static VerifyClient getInstance() {
        return INSTANCE;
    }

    /** Sends params (certifyId, metaInfo, deviceToken; not the callback) as the "init" request; the answer goes to cb. */
    public void startRequest(APICallback cb, Map params) {
        HashMap body = new HashMap(params);
        body.remove("callback");
        String certifyId = (String) params.get("certifyId");
        TaskExecutor.executeBackground(new FaceVerifyTask("init", FaceVerifyManager.getInstance().networkEnv, certifyId,
                "init", body, new InitDeviceCallback(System.currentTimeMillis(), cb, certifyId, "init")));
    }
}
