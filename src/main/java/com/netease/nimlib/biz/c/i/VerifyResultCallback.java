/*
 * Copies a face-SDK response's code, reason and msg into a new map and hands the map to a WebView
 * ValueCallback.
 */
package com.netease.nimlib.biz.c.i;

import android.webkit.ValueCallback;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapts the face SDK's result to a map for the page: code, reason and msg of the response.
 */
public final class VerifyResultCallback implements ZIMCallback {
    public final int kind;
    public final ValueCallback<Map<String, Object>> callback;

    public VerifyResultCallback(int kind, ValueCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public boolean response(ZIMResponse response) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", response.code);
        map.put("reason", response.reason);
        map.put("msg", response.msg);
        // The map is delivered on whatever thread the SDK calls response on.
        callback.onReceiveValue(map);
        // Every response, whether passing or failing, is answered with true after the map is
        // delivered.
        return true;
    }
}
