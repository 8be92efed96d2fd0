// Stand-in for the IM SDK's null-safe JSON getters.
package com.netease.nimlib.m;

import org.json.JSONArray;
import org.json.JSONObject;

public class l_2 {
    public static JSONArray h(JSONObject json, String key) {
        return json == null ? null : json.optJSONArray(key);
    }

    public static String b(JSONArray array, int index) {
        return array == null ? null : array.optString(index, null);
    }

    public static String e(JSONObject json, String key) {
        return json == null ? null : json.optString(key, null);
    }
}
