// Stand-in for the RTC SDK's engine: in-process (filled in later).
package com.netease.lava.nertc.sdk;

import android.content.Context;

import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

final class NERtcImpl extends NERtcEx {
    public void init(Context context, String appKey, NERtcCallback callback, NERtcOption option) {}
    public int setLocalVideoConfig(NERtcVideoConfig config) { return 0; }
    public int setChannelProfile(int profile) { return 0; }
    public int startVideoPreview() { return 0; }
    public int startVideoPreview(NERtcVideoStreamType type) { return 0; }
    public int setupLocalVideoCanvas(NERtcVideoView view) { return 0; }
    public int enableLocalVideo(boolean enable) { return 0; }
    public int joinChannel(String token, String channelName, long uid) { return 0; }
    public int leaveChannel() { return 0; }
    public void release() {}
    public int setAudioProfile(int profile, int scenario) { return 0; }
    public int adjustRecordingSignalVolume(int volume) { return 0; }
    public int adjustChannelPlaybackSignalVolume(int volume) { return 0; }
    public int getConnectionState() { return 1; }
}
