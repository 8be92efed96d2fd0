// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.v2.m;

public class d_2 {
    public static void c(com.netease.nimlib.sdk.v2.passthrough.model.V2NIMProxyNotify n) {}
}
