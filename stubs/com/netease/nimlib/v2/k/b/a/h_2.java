// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.v2.k.b.a;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageNotificationType;

import java.util.List;

public class h_2 implements V2NIMMessageAttachment {
    public h_2(V2NIMMessageNotificationType type, String attach, List ids, boolean mute,
            com.netease.nimlib.v2.t.a.h_2 teamInfo) {}
}
