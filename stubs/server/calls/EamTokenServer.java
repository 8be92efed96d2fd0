// Stand-in for the app's backend (IM token and RTC channel token over HTTP), on 127.0.0.1 only.
package server.calls;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers {"code":800,"message":"ok","data":{...}} on success. Other codes (HTTP status stays 200):
 * 400 bad body, 401 missing or wrong utoken, 404 unknown account, 403 operator is not the user's room.
 */
public final class EamTokenServer {
    public static final String IM_TOKEN_PATH = "/maximobiz/proxy/v2/eamOperation/eam/v1/yunxin/v2/find/IM/Token";
    public static final String CHANNEL_TOKEN_PATH = "/maximobiz/open/data_project/channel/token";

    private final HttpServer http;
    private final Map<String, String> utokens = new ConcurrentHashMap<>();
    private final Set<String> withoutIm = ConcurrentHashMap.newKeySet();

    private EamTokenServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(IM_TOKEN_PATH, ex -> handle(ex, true));
        http.createContext(CHANNEL_TOKEN_PATH, ex -> handle(ex, false));
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static EamTokenServer start(int port) throws IOException {
        return new EamTokenServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL for the app's Retrofit, e.g. "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Registers a user (the H5 page's personId) with the utoken the page logs in with. */
    public EamTokenServer addUser(String personId, String utoken) {
        utokens.put(personId, utoken);
        return this;
    }

    /** Registers a user who has no IM account: the IM token answer is code 800 with no data. */
    public EamTokenServer addUserWithoutIm(String personId, String utoken) {
        withoutIm.add(personId);
        return addUser(personId, utoken);
    }

    /** The IM account the backend maps a personId to. */
    public static String imAccountOf(String personId) {
        return "yx_" + personId.toLowerCase(Locale.ROOT);
    }

    /** The RTC room of a user, as the app names it. */
    public static String roomOf(String personId) {
        return "room-" + personId.toLowerCase(Locale.ROOT);
    }

    /** The uid the backend hands out for (room, utoken): positive, from SHA-256. */
    public static long uidOf(String operator, String utoken) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256")
                    .digest((operator + "\n" + utoken).getBytes(StandardCharsets.UTF_8));
            long v = 0;
            for (int i = 0; i < 6; i++) {
                v = (v << 8) | (d[i] & 0xff);
            }
            return v == 0 ? 1 : v;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange ex, boolean im) throws IOException {
        JSONObject out;
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                out = result(405, "method not allowed", null);
            } else {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String utoken = ex.getRequestHeaders().getFirst("utoken");
                out = im ? imToken(new JSONObject(body), utoken) : channelToken(new JSONObject(body), utoken);
            }
        } catch (Exception e) {
            out = result(400, "bad request", null);
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JSONObject imToken(JSONObject req, String utoken) throws Exception {
        String accountId = req.optString("accountId", "");
        if (accountId.isBlank() || !"1".equals(req.optString("sourceType"))) {
            return result(400, "bad request", null);
        }
        String known = utokens.get(accountId);
        if (known == null) {
            return result(404, "unknown account", null);
        }
        if (!known.equals(utoken)) {
            return result(401, "invalid utoken", null);
        }
        if (withoutIm.contains(accountId)) {
            return result(800, "ok", null);
        }
        String imAccount = imAccountOf(accountId);
        return result(800, "ok", new JSONObject().put("yunxinAccountId", imAccount)
                .put("yunxinToken", StubAuth.imToken(imAccount)));
    }

    private JSONObject channelToken(JSONObject req, String utoken) throws Exception {
        String operator = req.optString("operator", "");
        if (operator.isBlank()) {
            return result(400, "bad request", null);
        }
        String personId = null;
        for (Map.Entry<String, String> e : utokens.entrySet()) {
            if (e.getValue().equals(utoken)) {
                personId = e.getKey();
            }
        }
        if (personId == null) {
            return result(401, "invalid utoken", null);
        }
        if (!operator.equals(roomOf(personId))) {
            return result(403, "not your room", null);
        }
        long uid = uidOf(operator, utoken);
        return result(800, "ok", new JSONObject().put("uid", uid).put("token", StubAuth.rtcToken(operator, uid)));
    }

    private static JSONObject result(int code, String message, JSONObject data) {
        try {
            return new JSONObject().put("code", code).put("message", message).put("data", data == null ? JSONObject.NULL : data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
