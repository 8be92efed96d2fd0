// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.sdk.msg.model;

public class LocalAntiSpamResult {
    public int getOperator() {
        return 0;
    }

    public String getContent() {
        return null;
    }
}
