// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.sdk.v2.team.enums;

public enum V2NIMTeamType {
    V2NIM_TEAM_TYPE_INVALID, V2NIM_TEAM_TYPE_NORMAL, V2NIM_TEAM_TYPE_SUPER;

    public static V2NIMTeamType typeOfValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
