// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.sdk.msg.model;

public class SessionMsgDeleteOption {
    public static SessionMsgDeleteOption fromProperty(com.netease.nimlib.push.packet.b.c_2 c) {
        return new SessionMsgDeleteOption();
    }
}
