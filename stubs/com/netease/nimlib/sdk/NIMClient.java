// Stand-in for the IM SDK's client entry point (init + service lookup).
package com.netease.nimlib.sdk;

import android.content.Context;

public final class NIMClient {
    private NIMClient() {}

    public static void init(Context context, String appKey) {}

    public static <T> T getService(Class<T> type) {
        return null;
    }
}
