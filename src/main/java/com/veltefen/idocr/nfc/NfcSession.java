package com.veltefen.idocr.nfc;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import com.veltefen.jni.EIDReadCardJNI;

import java.io.IOException;

/** The connection to the card being read; current is null between reads. */
public final class NfcSession {
    public static NfcSession current;
    private static final NfcSession INSTANCE = new NfcSession();
    private IsoDep card;

    public static NfcSession getInstance() {
        return INSTANCE;
    }

    /** Connects to the tag's ISO-DEP side and hands it to the native bridge. */
    public void open(TagType type, Tag tag) throws IOException {
        card = IsoDep.get(tag);
        card.connect();
        EIDReadCardJNI.card = card;
        current = this;
    }

    public void close() {
        try {
            card.close();
        } catch (IOException ignored) {
        }
        EIDReadCardJNI.card = null;
        current = null;
    }
}
