// Stand-in for the RTC SDK's local video settings.
package com.netease.lava.nertc.sdk.video;

public class NERtcVideoConfig extends NERtcEncodeConfig {
    /**
     * The SDK adds modes forcing mirroring on or off.
     */
    public enum NERtcVideoMirrorMode { VIDEO_MIRROR_MODE_AUTO }

    public enum NERtcVideoOutputOrientationMode { VIDEO_OUTPUT_ORIENTATION_MODE_ADAPTATIVE }

    public NERtcVideoMirrorMode mirrorMode = NERtcVideoMirrorMode.VIDEO_MIRROR_MODE_AUTO;
    public NERtcVideoOutputOrientationMode orientationMode =
            NERtcVideoOutputOrientationMode.VIDEO_OUTPUT_ORIENTATION_MODE_ADAPTATIVE;
    public int colorFormat;
}
