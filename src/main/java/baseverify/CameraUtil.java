/*
 * Scans the device's cameras through the legacy Camera API and returns the first index whose
 * facing matches.
 */
package baseverify;

import android.hardware.Camera;

public final class CameraUtil {
    private CameraUtil() {
    }

    /** The index of the first camera facing that way, -1 if there is none. */
    public static int findCamera(int facing) {
        // One CameraInfo is reused, and getCameraInfo overwrites its fields on every pass.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }
}
