// Stand-in for the RTC SDK's extended event callback.
package com.netease.lava.nertc.sdk;

import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

/**
 * The SDK's interface declares many more events.
 */
public interface NERtcCallbackEx extends NERtcCallback {
    void onUserJoined(long uid, NERtcUserJoinExtraInfo info);

    void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo info);

    void onUserVideoStart(long uid, NERtcVideoStreamType type, int maxProfile);

    void onUserVideoStop(long uid, NERtcVideoStreamType type);

    void onError(int code);

    void onReconnectingStart();
}
