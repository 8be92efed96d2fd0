// Stand-in for the face SDK's init-protocol client config (fastjson bean).
package com.dtf.face.config;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class AndroidClientConfig {
    public JSONObject clientExtParams;
    public String clientExtParamStr;
    public HashMap<String, String> suitable = new HashMap<>();
    public String token;
    public JSONObject algorithm;
    public JSONObject simpleFlags;
    public NavigatePage navi;
    public Coll coll;
    public Upload upload;
    public VoiceConfig androidVoiceConfig;
    public ArrayList<SDKAction> sdkActionList;
    public String verifyMode;
    public int ui;
    public boolean qualityConfig;

    public JSONObject getAlgorithm() {
        return algorithm;
    }

    public JSONObject getSimpleFlags() {
        return simpleFlags;
    }

    public NavigatePage getNavi() {
        return navi;
    }

    public Coll getColl() {
        return coll;
    }

    public Upload getUpload() {
        return upload;
    }

    public VoiceConfig getAndroidVoiceConfig() {
        return androidVoiceConfig;
    }

    public ArrayList<SDKAction> getSdkActionList() {
        return sdkActionList;
    }

    public String getVerifyMode() {
        return verifyMode;
    }

    public int getUi() {
        return ui;
    }

    public boolean enableQualityConfig() {
        return qualityConfig;
    }
}
