// Stand-in for HMS Scan Kit's HmsScanAnalyzerOptions; the stand-in scanner reads every format ZXing knows.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public static class Creator {
        public Creator setHmsScanTypes(int type, int... others) {
            // Scan types are ignored here, unlike Scan Kit.
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
