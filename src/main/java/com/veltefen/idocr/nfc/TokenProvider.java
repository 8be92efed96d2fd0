package com.veltefen.idocr.nfc;

import app.session.FaceVerifyManager;

import com.dtf.face.config.ProtocolContent;

/** The token of the verification in progress, from its init protocol. */
public final class TokenProvider {
    private TokenProvider() {
    }

    public static String current() {
        ProtocolContent c = FaceVerifyManager.getInstance().getProtocolContent();
        return c == null ? null : c.token;
    }
}
