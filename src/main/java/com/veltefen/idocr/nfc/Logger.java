package com.veltefen.idocr.nfc;

import android.util.Log;

/** The card reader's log: a summary channel and a detail channel. */
public final class Logger {
    public static final int CHANNEL_SUMMARY = 1;
    public static final int CHANNEL_DETAIL = 2;

    private Logger() {
    }

    public static void log(String msg, int channel) {
        Log.println(channel == CHANNEL_SUMMARY ? Log.INFO : Log.DEBUG, "EidCardReader", msg);
    }

    public static void log(Throwable t) {
        Log.w("EidCardReader", t);
    }
}
