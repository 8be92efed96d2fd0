// Stand-in for the IM SDK's client entry point (init + service lookup); the services talk to server.calls.SignallingHub.
package com.netease.nimlib.sdk;

import android.content.Context;

public final class NIMClient {
    private NIMClient() {}

    /** Keeps the app key; login fails while it is blank. */
    public static void init(Context context, String appKey) {
        ImClient.INSTANCE.appKey = appKey;
    }

    /** V2NIMLoginService or V2NIMSignallingService (one client object serves both); null otherwise. */
    public static <T> T getService(Class<T> type) {
        return type.isInstance(ImClient.INSTANCE) ? type.cast(ImClient.INSTANCE) : null;
    }
}
