// Stand-in for the face SDK's verify result bean.
package com.alipay.face.api;

public class ZIMResponse {
    /** SDK exit code that means the server accepted the verification. */
    public static final String PASS = "PASS";

    /** 1000 = passed, 1003 = the user left, 1001 = any other failure. */
    public int code;
    /** The SDK exit code (PASS, Z1008, Z1025, 2003 ...). */
    public String reason;
    /** The description that came with the code, may be null. */
    public String msg;

    public static ZIMResponse of(String reason, String msg) {
        ZIMResponse r = new ZIMResponse();
        r.reason = reason;
        r.msg = msg;
        r.code = PASS.equals(reason) ? 1000 : "Z1008".equals(reason) || "Z1009".equals(reason) ? 1003 : 1001;
        return r;
    }

    @Override
    public String toString() {
        return "ZIMResponse{code=" + code + ", reason=" + reason + ", msg=" + msg + "}";
    }
}
