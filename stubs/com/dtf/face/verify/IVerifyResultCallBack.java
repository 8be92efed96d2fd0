// Stand-in for the face SDK's internal verify-result callback.
package com.dtf.face.verify;

public interface IVerifyResultCallBack {
    void sendResAndExit(String code, String param);
}
