// Stand-in for the face SDK's init protocol (fastjson bean).
package com.dtf.face.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

public class Protocol {
    public ProtocolContent protocolContent;
    public String bizCode;

    /** Binds the protocol to the certify id it was issued for. */
    public void parse(String bizCode) {
        this.bizCode = bizCode;
    }

    /** Hands the ext-params JSON to the client config (clientExtParams, clientExtParamStr). */
    public void parseExtParams(String extParams) {
        if (protocolContent == null || protocolContent.androidClientConfig == null || TextUtils.isEmpty(extParams)) {
            return;
        }
        protocolContent.androidClientConfig.clientExtParamStr = extParams;
        protocolContent.androidClientConfig.clientExtParams = JSON.parseObject(extParams);
    }

    public boolean isValid() {
        return protocolContent != null && !TextUtils.isEmpty(bizCode);
    }
}
