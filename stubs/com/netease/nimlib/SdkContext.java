// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib;

import com.netease.nimlib.sdk.misc.model.LogDesensitizationConfig;

public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();

    public LogDesensitizationConfig logDesensitizationConfig;

    public static SdkContext getInstance() {
        return INSTANCE;
    }
}
