// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.v2.k.b.a;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;

import java.util.List;

public class c_2 implements V2NIMMessageAttachment {
    public c_2(int type, String channelId, int status, List durations) {}
}
