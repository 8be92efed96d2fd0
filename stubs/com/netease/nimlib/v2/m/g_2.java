// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.v2.m;

public class g_2 {
    public static void t(com.netease.nimlib.sdk.v2.team.model.V2NIMTeamJoinActionInfo i) {}
}
