// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.v2.m;

public class b_2 {
    public static void e(com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup g) {}
    public static void g(com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup g) {}
    public static void h(String id) {}
    public static void i(String id, java.util.List list) {}
}
