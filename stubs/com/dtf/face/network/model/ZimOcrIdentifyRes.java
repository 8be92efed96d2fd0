// Stand-in for the face SDK's OCR identify response (fastjson bean).
package com.dtf.face.network.model;

public class ZimOcrIdentifyRes {
    public String Code;
    public ResultObject ResultObject;

    public static class ResultObject {
        public String RetCodeSub;
        public String RetMessageSub;
        public OCRInfo OcrInfo;
    }

    public boolean isValid() {
        return "200".equals(Code) && ResultObject != null;
    }
}
