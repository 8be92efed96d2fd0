// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.v2.k.b.a;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;

public class a_2 implements V2NIMMessageAttachment {
    public a_2(String raw) {}
}
