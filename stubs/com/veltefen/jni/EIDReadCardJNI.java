// Stand-in for the NFC eID module's native card bridge: APDUs go to the connected IsoDep card; the secure-element crypto and the eID server exchange are absent (bare).
package com.veltefen.jni;

import android.nfc.tech.IsoDep;

public final class EIDReadCardJNI {
    private static final EIDReadCardJNI INSTANCE = new EIDReadCardJNI();
    /** The connected card; set by whoever opens the NFC session. */
    public static volatile IsoDep card;

    public static EIDReadCardJNI getInstance() {
        return INSTANCE;
    }

    /** Sends one APDU to the card; null when no card is connected or the exchange fails. */
    public byte[] apduFun(byte[] apdu, boolean keepOpen) {
        IsoDep c = card;
        if (c == null) {
            return null;
        }
        try {
            return c.transceive(apdu);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public String encryptJNI(String hex, int mode, String key) {
        return null;
    }

    public byte[] SM4DecryptJNI(String data, int mode) {
        return null;
    }

    public String eidSendOUT(byte[] data) {
        return null;
    }
}
