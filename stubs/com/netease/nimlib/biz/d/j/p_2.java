// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.biz.d.j;

public class p_2 {
    public static Object d(com.netease.nimlib.sdk.msg.constant.MsgTypeEnum t) {
        return null;
    }
}
