// Stand-in for the RTC SDK's engine: joins server.calls.RtcRoomHub rooms; events reach the callback on the main thread
// through the project's copied com.netease.lava.nertc.impl tasks.
package com.netease.lava.nertc.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.netease.lava.nertc.impl.CallbackExtraRunnable;
import com.netease.lava.nertc.impl.CallbackLongRunnable;
import com.netease.lava.nertc.impl.NERtcSinkWrapper;
import com.netease.lava.nertc.impl.UserLeaveRunnable;
import com.netease.lava.nertc.impl.WindowNavColorTask;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

import java.util.ArrayList;
import java.util.List;

import server.calls.RtcRoomHub;

/**
 * No camera, microphone or renderer: video calls only record state. Codes: 0 ok, 30001 not
 * initialised, 30005 wrong state; join results other than 0 come from RtcRoomHub (401, 409).
 */
final class NERtcImpl extends NERtcEx implements RtcRoomHub.Member {
    static final int ERR_NOT_INIT = 30001;
    static final int ERR_STATE = 30005;
    static final int STATE_IDLE = 1;
    static final int STATE_CONNECTED = 3;

    private NERtcSinkWrapper sink;
    private String room;
    private long uid;
    NERtcVideoConfig videoConfig;
    NERtcVideoView localCanvas;
    boolean previewing;
    boolean localVideo;

    public synchronized void init(Context context, String appKey, NERtcCallback callback, NERtcOption option) {
        if (context == null || appKey == null || appKey.isBlank() || callback == null) {
            throw new IllegalArgumentException("context, app key and callback are required");
        }
        sink = new NERtcSinkWrapper(callback);
    }

    public synchronized int setLocalVideoConfig(NERtcVideoConfig config) {
        videoConfig = config;
        return sink == null ? ERR_NOT_INIT : 0;
    }

    /**
     * The profile argument is ignored here and only the init check is reported, whereas the real
     * engine switches the channel between communication and live-broadcast modes.
     */
    public int setChannelProfile(int profile) {
        return sink == null ? ERR_NOT_INIT : 0;
    }

    public int startVideoPreview() {
        return startVideoPreview(NERtcVideoStreamType.kNERtcVideoStreamTypeMain);
    }

    public synchronized int startVideoPreview(NERtcVideoStreamType type) {
        if (sink == null) {
            return ERR_NOT_INIT;
        }
        previewing = true;
        return 0;
    }

    public synchronized int setupLocalVideoCanvas(NERtcVideoView view) {
        localCanvas = view;
        return sink == null ? ERR_NOT_INIT : 0;
    }

    public synchronized int enableLocalVideo(boolean enable) {
        if (sink == null) {
            return ERR_NOT_INIT;
        }
        localVideo = enable;
        return 0;
    }

    public int joinChannel(String token, String channelName, long uid) {
        NERtcSinkWrapper s;
        synchronized (this) {
            if (sink == null) {
                return ERR_NOT_INIT;
            }
            if (room != null) {
                return ERR_STATE;
            }
            s = sink;
        }
        long start = SystemClock.elapsedRealtime();
        List<Long> others = new ArrayList<>();
        int result = RtcRoomHub.join(channelName, uid, token, this, others);
        if (result == 0) {
            synchronized (this) {
                room = channelName;
                this.uid = uid;
            }
        }
        long channelId = channelName == null ? 0 : channelName.hashCode() & 0x7fffffffL;
        post(s, cb -> cb.onJoinChannel(result, result == 0 ? channelId : 0, SystemClock.elapsedRealtime() - start, uid));
        for (long other : others) {
            onPeerJoined(other);
        }
        return 0;
    }

    public int leaveChannel() {
        String r;
        NERtcSinkWrapper s;
        synchronized (this) {
            if (sink == null) {
                return ERR_NOT_INIT;
            }
            if (room == null) {
                return ERR_STATE;
            }
            r = room;
            room = null;
            s = sink;
        }
        RtcRoomHub.leave(r, uid, 0);
        post(s, cb -> new WindowNavColorTask(cb, 0, 0).run());
        return 0;
    }

    public void release() {
        leaveChannel();
        synchronized (this) {
            if (sink != null) {
                sink.callback = null;
            }
            sink = null;
            previewing = false;
            localVideo = false;
            localCanvas = null;
        }
    }

    /**
     * Both arguments are ignored in this stub, unlike the real engine, which applies the audio
     * quality profile and scenario to capture and encoding.
     */
    public int setAudioProfile(int profile, int scenario) {
        return sink == null ? ERR_NOT_INIT : 0;
    }

    /**
     * The volume is range-checked but never applied in this stub, unlike the real engine, which
     * scales the captured microphone signal by it.
     */
    public int adjustRecordingSignalVolume(int volume) {
        return sink == null ? ERR_NOT_INIT : volume < 0 || volume > 400 ? ERR_STATE : 0;
    }

    /**
     * The volume is checked the same way but not applied here, whereas the real engine scales the
     * playback of remote audio by it.
     */
    public int adjustChannelPlaybackSignalVolume(int volume) {
        return sink == null ? ERR_NOT_INIT : volume < 0 || volume > 400 ? ERR_STATE : 0;
    }

    public synchronized int getConnectionState() {
        return room == null ? STATE_IDLE : STATE_CONNECTED;
    }

    public void onPeerJoined(long peer) {
        post(sink, cb -> new CallbackExtraRunnable(cb, peer, new NERtcUserJoinExtraInfo(), 0).run());
    }

    public void onPeerLeft(long peer, int reason) {
        post(sink, cb -> new UserLeaveRunnable(cb, peer, reason, new NERtcUserLeaveExtraInfo()).run());
    }

    public void onPeerAudio(long peer, boolean on) {
        post(sink, cb -> new CallbackLongRunnable(cb, peer, on ? 0 : 1).run());
    }

    /** Out of the room: it leaves it (the others hear the reason) and the callback hears onDisconnect. */
    public void onDisconnected(int reason) {
        String r;
        synchronized (this) {
            r = room;
            room = null;
        }
        RtcRoomHub.leave(r, uid, reason);
        post(sink, cb -> cb.onDisconnect(reason));
    }

    private interface Delivery {
        void to(NERtcCallback callback);
    }

    /** Posts to the main thread; dropped when the engine was released meanwhile. */
    private static void post(NERtcSinkWrapper s, Delivery d) {
        if (s == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            NERtcCallback cb = s.callback;
            if (cb != null) {
                d.to(cb);
            }
        });
    }
}
