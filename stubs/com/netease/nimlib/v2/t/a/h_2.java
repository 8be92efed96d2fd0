// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.v2.t.a;

import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamAgreeMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamChatBannedMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamInviteMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamUpdateExtensionMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamUpdateInfoMode;

public class h_2 {
    public void a(String value) {}
    public void a(int value) {}
    public void b(String value) {}
    public void c(String value) {}
    public void d(String value) {}
    public void e(String value) {}
    public void f(String value) {}
    public void a(V2NIMTeamJoinMode mode) {}
    public void a(V2NIMTeamAgreeMode mode) {}
    public void a(V2NIMTeamInviteMode mode) {}
    public void a(V2NIMTeamUpdateInfoMode mode) {}
    public void a(V2NIMTeamUpdateExtensionMode mode) {}
    public void a(V2NIMTeamChatBannedMode mode) {}
}
