package com.veltefen.idocr.nfc;

/**
 * The eID credential check before a card read or an appeidCode request: the app's credentials against the key store
 * and the current time. No key here passes it, so it always refuses with -13002 and nothing behind it starts.
 */
public final class EcertService {
    private static final EcertService INSTANCE = new EcertService();

    public static EcertService getInstance() {
        return INSTANCE;
    }

    public int verify(String keyStore, String appeid, String appeidCode, long now) {
        return -13002;
    }

    public int fetchCode(String keyStore, String appeidCode, String appId, long now) {
        return -13002;
    }
}
