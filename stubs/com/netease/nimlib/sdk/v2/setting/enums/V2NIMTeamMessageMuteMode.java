// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.sdk.v2.setting.enums;

public enum V2NIMTeamMessageMuteMode {
    V2NIM_TEAM_MESSAGE_MUTE_MODE_OFF, V2NIM_TEAM_MESSAGE_MUTE_MODE_ON;

    public static V2NIMTeamMessageMuteMode typeOfValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
