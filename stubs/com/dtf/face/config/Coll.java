// Stand-in for the face SDK's collection settings of a protocol.
package com.dtf.face.config;

public class Coll {
    /** Scan retries allowed and the countdown in seconds. */
    public int retry = 3;
    public int time = 20;
    public int captureFrameLimit;
    public Integer logUpload;
    public String multiLangVer;
    /** "NFC" for an NFC document read. */
    public String opType;

    public int getCaptureFrameLimit() {
        return captureFrameLimit;
    }
}
