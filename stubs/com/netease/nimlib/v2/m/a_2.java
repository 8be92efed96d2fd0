// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.v2.m;

public class a_2 {
    public static void c(com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelCallResult r) {}
}
