// Stand-in for the NFC eID module's result bean.
package com.veltefen.idocr.sdk.bean;

public class VeltefenResult {
    public final String appeidCode;

    public VeltefenResult(String appeidCode) {
        this.appeidCode = appeidCode;
    }

    @Override
    public String toString() {
        return "VeltefenResult{appeidCode=" + appeidCode + "}";
    }
}
