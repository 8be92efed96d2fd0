// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.lava.nertc.impl.stats;

import com.netease.yunxin.lite.model.LiteSDKMediaStatsAudioRecv;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsAudioSend;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsCommon;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsNetworkQuality;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsVideoRecv;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsVideoSend;

public class NERtcStatsObserverWrapper {
    public static void a(NERtcStatsObserverWrapper w, LiteSDKMediaStatsAudioRecv[] s) {}
    public static void b(NERtcStatsObserverWrapper w, LiteSDKMediaStatsNetworkQuality[] s) {}
    public static void c(NERtcStatsObserverWrapper w, LiteSDKMediaStatsAudioSend s) {}
    public static void d(NERtcStatsObserverWrapper w, LiteSDKMediaStatsVideoRecv[] s) {}
    public static void e(NERtcStatsObserverWrapper w, LiteSDKMediaStatsCommon s) {}
    public static void f(NERtcStatsObserverWrapper w, LiteSDKMediaStatsVideoSend s) {}
}
