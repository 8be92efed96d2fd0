// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.yunxin.lite.audio;

public class LavaAudioDeviceManager {
    public static void b(LavaAudioDeviceManager m) {}
}
