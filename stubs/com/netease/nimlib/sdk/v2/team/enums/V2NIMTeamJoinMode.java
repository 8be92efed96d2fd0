// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.sdk.v2.team.enums;

public enum V2NIMTeamJoinMode {
    V2NIM_TEAM_JOINMODE_0, V2NIM_TEAM_JOINMODE_1;

    public static V2NIMTeamJoinMode typeOfValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
