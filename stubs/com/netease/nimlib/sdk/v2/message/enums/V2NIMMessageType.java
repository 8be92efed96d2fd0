// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.sdk.v2.message.enums;

public enum V2NIMMessageType {
    V2NIM_MESSAGE_TYPE_INVALID, V2NIM_MESSAGE_TYPE_TEXT, V2NIM_MESSAGE_TYPE_NOTIFICATION, V2NIM_MESSAGE_TYPE_CALL;

    public static V2NIMMessageType typeOfValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
