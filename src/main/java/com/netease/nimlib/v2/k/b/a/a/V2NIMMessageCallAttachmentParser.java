/*
 * Turns the raw JSON attachment of a call message into a call attachment holding the call type,
 * channel id, status and a list of per-account durations. Any other message type yields null. Any
 * exception while parsing yields an a_2 that wraps the raw string instead.
 */
package com.netease.nimlib.v2.k.b.a.a;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageCallDuration;
import com.netease.nimlib.v2.k.l_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class V2NIMMessageCallAttachmentParser implements l_2 {
    @Override
    public V2NIMMessageAttachment a(V2NIMMessageType v2NIMMessageType, String rawAttachment) {
        if (v2NIMMessageType != V2NIMMessageType.V2NIM_MESSAGE_TYPE_CALL) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(rawAttachment);
            int callType = json.optInt("type");
            // optString would return "" for a missing key, so has() is checked first to keep an
            // absent channelId as null.
            String channelId = json.has("channelId") ? json.optString("channelId") : null;
            int status = json.optInt("status");
            JSONArray durationArray = json.optJSONArray("durations");
            // Stays null when "durations" is missing or is not an array. An array with no object
            // items gives an empty list instead; for example [{"accid":"u1","duration":30}, 5]
            // yields one entry, and the bare 5 is skipped.
            ArrayList durationList = null;
            if (durationArray != null) {
                ArrayList<V2NIMMessageCallDuration> durations = new ArrayList<>();
                for (int i = 0; i < durationArray.length(); i++) {
                    JSONObject item = durationArray.optJSONObject(i);
                    if (item != null) {
                        String accountId = item.optString("accid");
                        int duration = item.optInt("duration");
                        durations.add(new V2NIMMessageCallDuration(accountId, duration));
                    }
                }
                durationList = durations;
            }
            return new com.netease.nimlib.v2.k.b.a.c_2(callType, channelId, status, durationList);
        } catch (Throwable th) {
            com.netease.nimlib.log.c.b.a_2.f("V2NIMMessageCallAttachmentParser", "fromJson exception, e=" + th.getMessage());
            return new com.netease.nimlib.v2.k.b.a.a_2(rawAttachment);
        }
    }
}
