// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.sdk.v2.message.model;

public class V2NIMMessageCallDuration {
    public V2NIMMessageCallDuration(String accountId, int duration) {}
}
