// Stand-in for the RTC SDK's engine entry point (singleton); the in-process engine is NERtcImpl.
package com.netease.lava.nertc.sdk;

import android.content.Context;

import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

public abstract class NERtcEx {
    private static NERtcEx instance;

    public static synchronized NERtcEx getInstance() {
        if (instance == null) {
            instance = new NERtcImpl();
        }
        return instance;
    }

    /**
     * Declares no checked exception here, whereas the SDK's init is declared to throw Exception.
     */
    public abstract void init(Context context, String appKey, NERtcCallback callback, NERtcOption option);

    public abstract int setLocalVideoConfig(NERtcVideoConfig config);

    public abstract int setChannelProfile(int profile);

    public abstract int startVideoPreview();

    public abstract int startVideoPreview(NERtcVideoStreamType type);

    public abstract int setupLocalVideoCanvas(NERtcVideoView view);

    public abstract int enableLocalVideo(boolean enable);

    public abstract int joinChannel(String token, String channelName, long uid);

    public abstract int leaveChannel();

    public abstract void release();

    public abstract int setAudioProfile(int profile, int scenario);

    public abstract int adjustRecordingSignalVolume(int volume);

    public abstract int adjustChannelPlaybackSignalVolume(int volume);

    public abstract int getConnectionState();
}
