package com.veltefen.idocr.nfc;

import com.veltefen.idocr.sdk.bean.VeltefenResult;

/** Starts the read of the card just connected: its electronic certificate, on a thread of its own. */
public final class CardReadStarter {
    private static final CardReadStarter INSTANCE = new CardReadStarter();

    public static CardReadStarter getInstance() {
        return INSTANCE;
    }

    public void begin() {
        new Thread(() -> {
            EidCardReader reader = EidCardReader.getInstance();
            ReaderState.appeidCode = TokenProvider.current();
            int code = reader.readEcertificate(ReaderState.certificate, ReaderState.appId, ReaderState.appeidCode, System.currentTimeMillis());
            NfcSession.getInstance().close();
            if (code == 999) {
                reader.onSuccess(new VeltefenResult(ReaderState.appeidCode));
            } else {
                reader.onFailed(code);
            }
        }).start();
    }
}
