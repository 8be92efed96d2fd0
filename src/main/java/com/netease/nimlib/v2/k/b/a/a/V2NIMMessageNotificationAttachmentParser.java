/*
 * Builds a notification attachment from raw JSON, only for notification messages, and returns null
 * for any other type. The top-level "id" picks the notification type, and the optional "data"
 * object supplies the attach string, the affected ids, a mute flag and an h_2 filled from "tinfo".
 * Parsing of "data" has its own try, so a bad "data" still produces the attachment with whatever
 * was read. A failure outside it, such as non-JSON text or a non-integer "id", falls back to an
 * a_2 that wraps the raw string.
 */
package com.netease.nimlib.v2.k.b.a.a;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageNotificationType;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamAgreeMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamChatBannedMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamInviteMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamUpdateExtensionMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamUpdateInfoMode;
import com.netease.nimlib.v2.k.l_2;
import com.netease.nimlib.v2.t.a.h_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class V2NIMMessageNotificationAttachmentParser implements l_2 {
    @Override
    public V2NIMMessageAttachment a(V2NIMMessageType v2NIMMessageType, String rawAttachment) {
        JSONObject teamInfoJson;
        if (v2NIMMessageType != V2NIMMessageType.V2NIM_MESSAGE_TYPE_NOTIFICATION) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(rawAttachment);
            // getInt throws when "id" is not an integer, which lands in the outer catch. An absent
            // "id" leaves the type null.
            V2NIMMessageNotificationType notificationType = json.has("id") ? V2NIMMessageNotificationType.typeOfValue(json.getInt("id")) : null;
            // Passed to the attachment even when nothing is added, so ids from this method are an
            // empty list rather than null.
            ArrayList ids = new ArrayList();
            boolean mute = false;
            String attach = null;
            h_2 teamInfo = null;
            if (json.has("data")) {
                try {
                    JSONObject data = json.getJSONObject("data");
                    // A missing "attach" gives "", while a missing "data" leaves attach null. The
                    // value reaches attach only after the whole block succeeds.
                    String attachValue = data.has("attach") ? data.getString("attach") : "";
                    // "ids" takes priority over "id": when both keys exist, only the array is
                    // read.
                    if (data.has("ids")) {
                        JSONArray idArray = com.netease.nimlib.m.l_2.h(data, "ids");
                        if (idArray != null) {
                            for (int i = 0; i < idArray.length(); i++) {
                                ids.add(com.netease.nimlib.m.l_2.b(idArray, i));
                            }
                        }
                    } else if (data.has("id")) {
                        ids.add(com.netease.nimlib.m.l_2.e(data, "id"));
                    }
                    if (data.has("mute")) {
                        // Only the integer 1 counts as muted, and any other number leaves it
                        // false. A non-numeric value throws into the inner catch.
                        mute = data.getInt("mute") == 1;
                    }
                    // Team info fields are keyed by numeric tags
                    if (data.has("tinfo") && (teamInfoJson = data.optJSONObject("tinfo")) != null) {
                        teamInfo = new h_2();
                        // Each tag that is present sets one field, and an absent tag leaves that
                        // field as a new h_2 has it. Java picks the a(...) overload from the
                        // argument type: String, int or one of the team mode enums.
                        if (teamInfoJson.has("3")) {
                            teamInfo.a(teamInfoJson.optString("3"));
                        }
                        if (teamInfoJson.has("6")) {
                            teamInfo.a(teamInfoJson.optInt("6"));
                        }
                        if (teamInfoJson.has("14")) {
                            teamInfo.b(teamInfoJson.optString("14"));
                        }
                        if (teamInfoJson.has("15")) {
                            teamInfo.c(teamInfoJson.optString("15"));
                        }
                        if (teamInfoJson.has("20")) {
                            teamInfo.d(teamInfoJson.optString("20"));
                        }
                        if (teamInfoJson.has("18")) {
                            teamInfo.e(teamInfoJson.optString("18"));
                        }
                        if (teamInfoJson.has("19")) {
                            teamInfo.f(teamInfoJson.optString("19"));
                        }
                        if (teamInfoJson.has("16")) {
                            teamInfo.a(V2NIMTeamJoinMode.typeOfValue(teamInfoJson.optInt("16")));
                        }
                        if (teamInfoJson.has("21")) {
                            teamInfo.a(V2NIMTeamAgreeMode.typeOfValue(teamInfoJson.optInt("21")));
                        }
                        if (teamInfoJson.has("22")) {
                            teamInfo.a(V2NIMTeamInviteMode.typeOfValue(teamInfoJson.optInt("22")));
                        }
                        if (teamInfoJson.has("23")) {
                            teamInfo.a(V2NIMTeamUpdateInfoMode.typeOfValue(teamInfoJson.optInt("23")));
                        }
                        if (teamInfoJson.has("24")) {
                            teamInfo.a(V2NIMTeamUpdateExtensionMode.typeOfValue(teamInfoJson.optInt("24")));
                        }
                        if (teamInfoJson.has("101")) {
                            teamInfo.a(V2NIMTeamChatBannedMode.typeOfValue(teamInfoJson.optInt("101")));
                        }
                    }
                    attach = attachValue;
                } catch (Exception e) {
                    // Team info parsed before the failure is kept; attach and mute are reset
                    com.netease.nimlib.log.c.b.a_2.e("V2NIMMessageNotificationAttachmentParser", "parseV2Attachment V2NIM_MESSAGE_TYPE_NOTIFICATION error", e);
                    // Ids added to the list before the failure also stay in it.
                    mute = false;
                }
            }
            return new com.netease.nimlib.v2.k.b.a.h_2(notificationType, attach, ids, mute, teamInfo);
        } catch (Throwable th) {
            com.netease.nimlib.log.c.b.a_2.e("V2NIMMessageNotificationAttachmentParser", "parser error", th);
            return new com.netease.nimlib.v2.k.b.a.a_2(rawAttachment);
        }
    }
}
