// Stand-in for the RTC SDK's callback adapter with empty bodies.
package com.netease.lava.nertc.sdk;

import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

public abstract class AbsNERtcCallbackEx implements NERtcCallbackEx {
    public void onJoinChannel(int result, long channelId, long elapsed, long uid) {}
    public void onLeaveChannel(int result) {}
    public void onUserJoined(long uid) {}
    public void onUserJoined(long uid, NERtcUserJoinExtraInfo info) {}
    public void onUserLeave(long uid, int reason) {}
    public void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo info) {}
    public void onUserAudioStart(long uid) {}
    public void onUserAudioStop(long uid) {}
    public void onUserVideoStart(long uid, int maxProfile) {}
    public void onUserVideoStart(long uid, NERtcVideoStreamType type, int maxProfile) {}
    public void onUserVideoStop(long uid) {}
    public void onUserVideoStop(long uid, NERtcVideoStreamType type) {}
    public void onDisconnect(int reason) {}
    public void onError(int code) {}
    public void onReconnectingStart() {}
}
