// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.v2.m;

public class e_2 {
    public static void c(String id, com.netease.nimlib.sdk.v2.setting.enums.V2NIMP2PMessageMuteMode m) {}
}
