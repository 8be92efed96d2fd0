// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.sdk.v2.message.enums;

public enum V2NIMMessageNotificationType {
    V2NIM_MESSAGE_NOTIFICATION_TYPE_TEAM_INVITE, V2NIM_MESSAGE_NOTIFICATION_TYPE_TEAM_KICK;

    public static V2NIMMessageNotificationType typeOfValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
