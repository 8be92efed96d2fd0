// Stand-in for the face-verification server: gateway (init/validate), object storage and the language files on 127.0.0.1.
package server.verify;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class VerifyServer {
    /** FACE: a face scan; NFC: an NFC eID document read; OCR: a face scan preceded by the document OCR action. */
    public enum Kind { FACE, NFC, OCR }

    public static final String BUCKET = "verify-bucket";
    public static final String BACKUP_BUCKET = "verify-backup";
    public static final int MAX_FAILS = 3;
    /** The version of the language files (init's multiLangVer); each is served as an empty table of it. */
    public static final String LANG_VERSION = "v1";

    static final class Session {
        final String id, name, certNo, keyId, secret, token;
        final Kind kind;
        long expiresAt;
        int fails;
        String result;

        Session(String id, String name, String certNo, Kind kind, long ttlMillis) {
            this.id = id;
            this.name = name;
            this.certNo = certNo;
            this.kind = kind;
            this.expiresAt = System.currentTimeMillis() + ttlMillis;
            this.keyId = "STS." + random(8);
            this.secret = random(16);
            this.token = random(24);
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private final HttpServer http;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    public long ttlMillis = 30 * 60 * 1000L;

    private VerifyServer(HttpServer http) {
        this.http = http;
    }

    /** Starts on 127.0.0.1 at a free port. */
    public static VerifyServer start() throws IOException {
        HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        VerifyServer s = new VerifyServer(h);
        h.createContext("/", s::handle);
        h.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Opens a verification for a person, as a merchant back end would; returns the certifyId. */
    public String register(String name, String certNo, Kind kind) {
        String id = "cid" + random(12);
        sessions.put(id, new Session(id, name, certNo, kind, ttlMillis));
        return id;
    }

    public void expire(String certifyId) {
        Session s = sessions.get(certifyId);
        if (s != null) {
            s.expiresAt = 0;
        }
    }

    /** "PASS" / "FAIL" once validated, else null. */
    public String result(String certifyId) {
        Session s = sessions.get(certifyId);
        return s == null ? null : s.result;
    }

    /** A stored upload, or null. */
    public byte[] object(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    /** The storage request signature: Base64(HMAC-SHA256(secret, method + "\n/" + bucket + "/" + key)). */
    public static String signature(String secret, String method, String bucket, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal((method + "\n/" + bucket + "/" + key).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("POST".equals(method) && path.equals("/gateway")) {
                send(ex, 200, gateway(JSON.parseObject(new String(body, StandardCharsets.UTF_8))));
            } else if ("PUT".equals(method) && path.startsWith("/oss/")) {
                putObject(ex, path.substring(5), body);
            } else if ("GET".equals(method) && path.startsWith("/files/lang/")) {
                send(ex, 200, new JSONObject().fluentPut("version", LANG_VERSION));
            } else {
                send(ex, 404, error("NotFound", path));
            }
        } catch (RuntimeException e) {
            send(ex, 400, error("BadRequest", String.valueOf(e.getMessage())));
        }
    }

    private JSONObject gateway(JSONObject req) {
        String api = req.getString("api");
        JSONObject p = req.getJSONObject("params");
        if (p == null) {
            p = new JSONObject();
        }
        String id = p.getString("certifyId") != null ? p.getString("certifyId") : req.getString("bizId");
        Session s = id == null ? null : sessions.get(id);
        if (s == null || System.currentTimeMillis() > s.expiresAt || s.result != null) {
            return error("2003", s == null ? "certifyId not found" : s.result != null ? "certifyId already used" : "certifyId expired");
        }
        switch (String.valueOf(api)) {
            case "init":
                return ok("resultObject", init(s));
            case "validate":
                return ok("ResultObject", validate(s, p));
            default:
                return error("400", "unknown api " + api);
        }
    }

    private JSONObject init(Session s) {
        String base = baseUrl();
        JSONObject oss = new JSONObject().fluentPut("BucketName", BUCKET).fluentPut("FileNamePrefix", s.id)
                .fluentPut("chameleonFileNamePrefix", s.id + "_frame");
        JSONObject content = new JSONObject().fluentPut("token", s.token).fluentPut("dtOSSConfig", oss);
        JSONObject coll = new JSONObject().fluentPut("retry", 3).fluentPut("time", 20).fluentPut("multiLangVer", "v1");
        if (s.kind == Kind.NFC) {
            content.put("docConfig", new JSONObject().fluentPut("coll", coll.fluentPut("opType", "NFC")));
        } else {
            JSONObject client = new JSONObject().fluentPut("token", s.token).fluentPut("suitable", new JSONObject()).fluentPut("coll", coll)
                    .fluentPut("upload", new JSONObject().fluentPut("encryptionDegrade", true))
                    .fluentPut("algorithm", new JSONObject().fluentPut("liveness_combination", new JSONArray().fluentAdd("NoLiveness"))
                            .fluentPut("liveness_combinations", "NoLiveness"));
            if (s.kind == Kind.OCR) {
                client.put("sdkActionList", new JSONArray().fluentAdd(new JSONObject().fluentPut("actionName", "ocr")));
            }
            content.put("androidClientConfig", client);
        }
        JSONObject ext = new JSONObject().fluentPut("NEED_BACKUP_URL", "0")
                .fluentPut("MODEL_FILES", new JSONArray().fluentAdd(base + "/files/model/toyger.face.dat"))
                .fluentPut("QUALITY_MODEL_FILES", new JSONArray().fluentAdd(base + "/files/model/toyger.quality.dat"));
        return new JSONObject().fluentPut("RetCodeSub", "OK").fluentPut("RetMessageSub", "success")
                .fluentPut("Protocol", new JSONObject().fluentPut("protocolContent", content).toJSONString())
                .fluentPut("ExtParams", ext.toJSONString())
                .fluentPut("AccessKeyId", s.keyId).fluentPut("AccessKeySecret", s.secret).fluentPut("SecurityToken", s.token)
                .fluentPut("BucketName", BUCKET).fluentPut("FileNamePrefix", s.id)
                .fluentPut("OssEndPoint", base + "/oss").fluentPut("BackupOssEndPoint", base + "/oss").fluentPut("BackupBucketName", BACKUP_BUCKET);
    }

    /** Face: the face image (and every listed photo) must be an uploaded JPEG of this session. NFC: an appeidCode must be present. */
    private JSONObject validate(Session s, JSONObject p) {
        String missing = null;
        if (s.kind == Kind.NFC) {
            if (p.getString("appeidCode") == null || p.getString("appeidCode").isEmpty()) {
                missing = "appeidCode";
            }
        } else {
            byte[] face = stored(s, p.getString("faceImagePath"));
            if (face == null || face.length < 3 || (face[0] & 0xff) != 0xFF || (face[1] & 0xff) != 0xD8) {
                missing = "faceImagePath";
            }
            JSONArray photos = p.getJSONArray("photoPaths");
            for (int i = 0; photos != null && missing == null && i < photos.size(); i++) {
                Object e = photos.get(i);
                String path = e instanceof JSONObject ? ((JSONObject) e).getString("second") : String.valueOf(e);
                if (stored(s, path) == null) {
                    missing = "photoPaths[" + i + "]";
                }
            }
        }
        JSONObject r = new JSONObject();
        if (missing == null) {
            s.result = "PASS";
            return r.fluentPut("ValidateResult", "PASS").fluentPut("RetCodeSub", "OK").fluentPut("RetMessageSub", "verified");
        }
        if (++s.fails >= MAX_FAILS) {
            s.result = "FAIL";
        }
        return r.fluentPut("ValidateResult", "FAIL").fluentPut("RetCodeSub", "MISSING_EVIDENCE").fluentPut("RetMessageSub", missing);
    }

    /** An object named "/bucket/key" (or a bare key) whose key starts with the session's prefix, or null. */
    private byte[] stored(Session s, String path) {
        if (path == null) {
            return null;
        }
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.indexOf('/') < 0) {
            // A bare key (the face image path) names an object of the session's main or backup bucket.
            p = (objects.containsKey(BUCKET + "/" + p) ? BUCKET : BACKUP_BUCKET) + "/" + p;
        }
        int slash = p.indexOf('/');
        return slash > 0 && p.substring(slash + 1).startsWith(s.id) ? objects.get(p) : null;
    }

    /** PUT /oss/{bucket}/{key}: headers x-oss-access-key-id, x-oss-security-token and x-oss-signature (see signature()). */
    private void putObject(HttpExchange ex, String bucketKey, byte[] body) throws IOException {
        int slash = bucketKey.indexOf('/');
        String bucket = slash > 0 ? bucketKey.substring(0, slash) : bucketKey;
        String key = slash > 0 ? bucketKey.substring(slash + 1) : "";
        if (!BUCKET.equals(bucket) && !BACKUP_BUCKET.equals(bucket) || key.isEmpty()) {
            send(ex, 404, error("NoSuchBucket", bucket));
            return;
        }
        String keyId = ex.getRequestHeaders().getFirst("x-oss-access-key-id");
        Session s = null;
        for (Session c : sessions.values()) {
            if (c.keyId.equals(keyId)) {
                s = c;
            }
        }
        if (s == null || System.currentTimeMillis() > s.expiresAt || !s.token.equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
            send(ex, 403, error("InvalidAccessKeyId", "unknown or expired key"));
        } else if (!key.startsWith(s.id)) {
            send(ex, 403, error("AccessDenied", "key outside the session prefix"));
        } else if (!signature(s.secret, "PUT", bucket, key).equals(ex.getRequestHeaders().getFirst("x-oss-signature"))) {
            send(ex, 403, error("SignatureDoesNotMatch", key));
        } else {
            objects.put(bucket + "/" + key, body);
            send(ex, 200, new JSONObject().fluentPut("Code", "200").fluentPut("Key", key));
        }
    }

    private static JSONObject ok(String field, JSONObject result) {
        return new JSONObject().fluentPut("Code", "200").fluentPut(field, result);
    }

    private static JSONObject error(String code, String message) {
        return new JSONObject().fluentPut("Code", code).fluentPut("Message", message);
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] b = body instanceof byte[] ? (byte[]) body : JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
