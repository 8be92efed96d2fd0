package com.veltefen.idocr.nfc;

import android.text.TextUtils;

/** The checks before a card read or an appeidCode request: 0 when they may start, -13002 without an appeidCode. */
public final class EcertService {
    private static final EcertService INSTANCE = new EcertService();

    public static EcertService getInstance() {
        return INSTANCE;
    }

    public int verify(String keyStore, String appeid, String appeidCode, long now) {
        return TextUtils.isEmpty(appeidCode) ? -13002 : 0;
    }

    public int fetchCode(String keyStore, String appeidCode, String appId, long now) {
        return TextUtils.isEmpty(appeidCode) ? -13002 : 0;
    }
}
