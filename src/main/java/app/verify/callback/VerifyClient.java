/*
 * Talks to the verification back end in three ways. startRequest and verify each build a request
 * body from a parameter map and queue a FaceVerifyTask on the background executor. The callback
 * for that task also carries the queueing time and the task name. uploadFile instead does a
 * blocking HTTP PUT of one file to a bucket, signed with HMAC-SHA256 over the method and path. It
 * reports through a PassThroughCallback that carries the bucket and key. The single shared
 * instance holds no state.
 */
package app.verify.callback;

import android.util.Base64;

import app.session.FaceVerifyManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dtf.face.config.OSSConfig;
import com.dtf.face.network.APICallback;

import executor.TaskExecutor;

import facenet.FaceVerifyTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import kotlin.io.ByteStreamsKt;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import request.ValidateRequest;

/** The client of the verification server: init, the validate request and the evidence upload to object storage. */
public final class VerifyClient {
    /**
     * The instance is built eagerly, so getInstance never returns null and needs no locking.
     */
    private static final VerifyClient INSTANCE = new VerifyClient();

    public static VerifyClient getInstance() {
        return INSTANCE;
    }

    /** Sends params (certifyId, metaInfo, deviceToken; not the callback) as the "init" request; the answer goes to cb. */
    public void startRequest(APICallback cb, Map params) {
        // Copying before the removal leaves the caller's map untouched and keeps the callback
        // object out of the body handed to the task.
        HashMap body = new HashMap(params);
        body.remove("callback");
        String certifyId = (String) params.get("certifyId");
        // The time is taken when the task is queued, not when it runs on the background thread.
        TaskExecutor.executeBackground(new FaceVerifyTask("init", FaceVerifyManager.getInstance().networkEnv, certifyId,
                "init", body, new InitDeviceCallback(System.currentTimeMillis(), cb, certifyId, "init")));
    }

    /** Sends params["validateParams"] (with ossErrorRetry) as the "validate" request; the answer goes to cb. */
    public void verify(APICallback cb, Map params) {
        ValidateRequest request = (ValidateRequest) params.get("validateParams");
        // Serialising with this filter and parsing the result back yields a plain map of the
        // request's properties without context and protocolContent, so those two are never sent.
        SimplePropertyPreFilter fields = new SimplePropertyPreFilter();
        fields.getExcludes().add("context");
        fields.getExcludes().add("protocolContent");
        HashMap body = JSON.parseObject(JSON.toJSONString(request, fields), HashMap.class);
        // ossErrorRetry is added after the round trip, so it replaces any property of that name.
        // If params lacks the key, null is stored.
        body.put("ossErrorRetry", params.get("ossErrorRetry"));
        TaskExecutor.executeBackground(new FaceVerifyTask("validate", FaceVerifyManager.getInstance().networkEnv, request.certifyId,
                "validate", body, new VerifyDeviceCallback(System.currentTimeMillis(), request, "validate", cb)));
    }

    /**
     * PUTs params["fileContent"] as params["fileName"] into the bucket of params["ossConfig"], signed with its
     * credentials, on the calling thread. Success gives cb {bucket, fileName}; a refusal gives the storage error code.
     */
    public void uploadFile(Map params, APICallback cb) {
        OSSConfig oss = (OSSConfig) params.get("ossConfig");
        String key = (String) params.get("fileName");
        Map<String, Object> stored = new HashMap<>();
        stored.put("bucket", oss.BucketName);
        stored.put("fileName", key);
        PassThroughCallback result = new PassThroughCallback(cb, stored);
        // The key goes into the URL as given, with no encoding: endpoint E, bucket b and key k
        // give E/b/k.
        String url = oss.OssEndPoint + "/" + oss.BucketName + "/" + key;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(oss.AccessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // The signed string is only the method, a newline and /bucket/key. The headers, body
            // and time are not part of it.
            byte[] sign = mac.doFinal(("PUT\n/" + oss.BucketName + "/" + key).getBytes(StandardCharsets.UTF_8));
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            c.setRequestProperty("x-oss-access-key-id", oss.AccessKeyId);
            c.setRequestProperty("x-oss-security-token", oss.SecurityToken);
            c.setRequestProperty("x-oss-signature", Base64.encodeToString(sign, Base64.NO_WRAP));
            try (OutputStream out = c.getOutputStream()) {
                out.write((byte[]) params.get("fileContent"));
            }
            int status = c.getResponseCode();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // For status 400 and above, the body is on the error stream, and getInputStream would
            // throw instead of returning it.
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                ByteStreamsKt.copyTo(in, answer, 8192);
            }
            // Only exactly 200 counts as success, and any other status goes to onError with the
            // parsed Code. A body that is not JSON makes parseObject throw, and the catch then
            // reports status -1.
            if (status == 200) {
                result.onSuccess(status, answer.toString("UTF-8"), null, url);
            } else {
                JSONObject error = JSON.parseObject(answer.toString("UTF-8"));
                result.onError(status, error == null ? null : error.getString("Code"), null, url);
            }
        } catch (Exception e) {
            // Every failure, whether in signing, connecting, writing or parsing, is reported as
            // status -1 with the exception message, or "null" when there is none.
            result.onError(-1, String.valueOf(e.getMessage()), null, url);
        }
    }
}
