// Stand-in for the face SDK's client-config helper.
package com.dtf.face.utils;

import app.session.FaceVerifyManager;

import com.dtf.face.config.AndroidClientConfig;

public final class ClientConfigUtil {
    private ClientConfigUtil() {
    }

    /** True when the client ext params ask this device to send frames as a zip ("VIDEO_EX_DEVICE" = 1). */
    public static boolean isCfgVideoExDevice() {
        AndroidClientConfig c = FaceVerifyManager.getInstance().getAndroidClientConfig();
        return c != null && c.clientExtParams != null && Integer.valueOf(1).equals(c.clientExtParams.getInteger("VIDEO_EX_DEVICE"));
    }
}
