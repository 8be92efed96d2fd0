package com.veltefen.idocr.nfc;

import android.nfc.NfcAdapter;

import com.veltefen.idocr.sdk.bean.VeltefenResult;

/** An NFC reader-mode callback whose read ends in onSuccess or onFailed, passed on to the listener the screen sets. */
public abstract class CardReaderBase implements NfcAdapter.ReaderCallback {
    public interface Listener {
        void onSuccess(VeltefenResult result);

        void onFailed(int code);
    }

    public Listener listener;

    public void onSuccess(VeltefenResult result) {
        ReaderState.active = false;
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    public void onFailed(int code) {
        ReaderState.active = false;
        ReaderState.lastError = String.valueOf(code);
        if (listener != null) {
            listener.onFailed(code);
        }
    }
}
