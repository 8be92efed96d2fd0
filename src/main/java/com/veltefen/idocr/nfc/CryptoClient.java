package com.veltefen.idocr.nfc;

import com.veltefen.jni.EIDReadCardJNI;

import java.nio.charset.StandardCharsets;

/** The card reader's side of the eID back end: its answers come through the native bridge. */
public final class CryptoClient {
    private static final CryptoClient INSTANCE = new CryptoClient();

    public static CryptoClient getInstance() {
        return INSTANCE;
    }

    /** 0: nothing to set up here, the keys stay with the back end. */
    public int initialize() {
        return 0;
    }

    /** Sends data to the back end: its answer is "inCmd;outCmd" (Base64 APDUs) or a status. */
    public String process(byte[] data) {
        return EIDReadCardJNI.getInstance().eidSendOUT(data);
    }

    public CardInfo parseCardInfo(byte[] data) {
        return new CardInfo(new String(data, StandardCharsets.UTF_8));
    }
}
