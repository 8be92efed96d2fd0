// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.sdk.v2.team.model;

public class V2NIMTeamJoinActionInfo {
}
