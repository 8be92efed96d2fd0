// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.v2.m;

public class c_2 {
    public static void j(com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation c) {}
    public static void l(com.netease.nimlib.sdk.v2.conversation.params.V2NIMConversationFilter f, int count) {}
    public static void h(long time, String id) {}
}
