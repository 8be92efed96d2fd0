package com.veltefen.idocr.nfc;

import android.content.Context;

/** The state of the current card read, and what the screen gives it. */
public final class ReaderState {
    public static Context appContext;
    public static String lastError;
    public static boolean active;
    public static boolean cancelled;
    /** The back end answers the card data itself (parseCardInfo) instead of a status. */
    public static boolean statusMode;
    public static int retryCount;
    public static int readerState;
    public static int mlen;
    public static long startTime;
    public static String logSuffix = "";
    public static String appeidCode;
    public static String appId;
    public static String certificate;
    public static String cipherKey;

    private ReaderState() {
    }
}
