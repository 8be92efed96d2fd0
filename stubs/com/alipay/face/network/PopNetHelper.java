// Stand-in for the face SDK's gateway request helper: a plain JSON POST to the gateway URL.
package com.alipay.face.network;

import com.alibaba.fastjson.JSON;
import com.dtf.face.network.model.NetworkEnv;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import facadeverify.ResultCallback;

public final class PopNetHelper {
    private PopNetHelper() {
    }

    /**
     * POSTs {"api": api, "bizId": bizId, "params": params} to url and reports on the calling thread:
     * HTTP 200 -> onSuccess(200, body, extra, url); other status -> onError(status, body, extra, url);
     * transport failure -> onError(-1, message, extra, url).
     */
    public static void a(String url, NetworkEnv env, String bizId, String api, HashMap params, Object extra, ResultCallback cb) {
        Map<String, Object> req = new LinkedHashMap<>();
        req.put("api", api);
        req.put("bizId", bizId);
        req.put("params", params);
        int status;
        String body;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(20000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(JSON.toJSONString(req).getBytes(StandardCharsets.UTF_8));
            }
            status = c.getResponseCode();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream s = in) {
                    s.transferTo(buf);
                }
            }
            body = buf.toString(StandardCharsets.UTF_8);
            c.disconnect();
        } catch (Exception e) {
            if (cb != null) {
                cb.onError(-1, String.valueOf(e.getMessage()), extra, url);
            }
            return;
        }
        if (cb == null) {
            return;
        }
        if (status == 200) {
            cb.onSuccess(status, body, extra, url);
        } else {
            cb.onError(status, body, extra, url);
        }
    }
}
