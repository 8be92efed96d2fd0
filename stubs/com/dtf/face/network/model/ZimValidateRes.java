// Stand-in for the face SDK's validate response (fastjson bean).
package com.dtf.face.network.model;

public class ZimValidateRes {
    public String Code;
    public ResultObject ResultObject;

    public static class ResultObject {
        public String RetCodeSub;
        public String RetMessageSub;
        /** "PASS", "FAIL" or "NEXT" (another protocol step follows). */
        public String ValidateResult;
        public String Reason;
    }

    public boolean isValid() {
        return "200".equals(Code) && ResultObject != null;
    }

    public String getRetCodeSub() {
        return ResultObject == null ? null : ResultObject.RetCodeSub;
    }

    public String getRetMessageSub() {
        return ResultObject == null ? null : ResultObject.RetMessageSub;
    }
}
