// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text
}
