// Stand-in for the face SDK's security side channel: keeps the values it is given, keyed by event id.
package com.alipay.zoloz.toyger;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class SgomInfoManager {
    public static boolean simpleFlagsDetect = true;
    public static String token = "";
    public static final Map<Integer, Object> infos = new HashMap<>();

    private SgomInfoManager() {
    }

    public static void updateToken() {
        token = UUID.randomUUID().toString();
    }

    /** Stores value under key and returns the previous value as text ("" if none). */
    public static synchronized String updateSgomInfo(int key, Object value) {
        Object old = infos.put(key, value);
        return old == null ? "" : String.valueOf(old);
    }

    public static void setSimpleFlagsDetect(boolean on) {
        simpleFlagsDetect = on;
    }
}
