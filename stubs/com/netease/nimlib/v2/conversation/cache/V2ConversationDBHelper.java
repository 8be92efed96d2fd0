// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.v2.conversation.cache;

public class V2ConversationDBHelper {
    public static void a(V2ConversationDBHelper h, java.util.Map map) {}
}
