// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.sdk.v2.team.enums;

public enum V2NIMTeamUpdateExtensionMode {
    V2NIM_TEAM_UPDATEEXTENSIONMODE_0, V2NIM_TEAM_UPDATEEXTENSIONMODE_1;

    public static V2NIMTeamUpdateExtensionMode typeOfValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
