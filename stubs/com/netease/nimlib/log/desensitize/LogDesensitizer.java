// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.log.desensitize;

import com.netease.nimlib.sdk.misc.model.LogDesensitizationConfig;

public class LogDesensitizer {
    public static String desensitize(String text, LogDesensitizationConfig config) {
        return text;
    }
}
