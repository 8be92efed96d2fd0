// Stand-in for the face SDK's protocol checks.
package com.dtf.face.config;

import com.dtf.face.log.RecordService;

public final class ToygerExtConfig {
    private ToygerExtConfig() {
    }

    /** "" when the protocol may run: no wish config, or one whose protocol has a client config to speak in. */
    public static String checkWishProtocol(WishConfig wish, Protocol protocol, String protocolStr) {
        if (wish == null) {
            return "";
        }
        boolean hasClient = protocol != null && protocol.protocolContent != null && protocol.protocolContent.androidClientConfig != null;
        return hasClient ? "" : "Z1025";
    }

    public static void checkProtocol() {
        RecordService.getInstance().recordEvent(1, "checkProtocol");
    }
}
