// Stand-in for the face SDK's camera frame callback (implemented by the scan session).
package com.dtf.face.camera;

public interface ICameraCallback {
    /** Preview started with this size; rotation is the frame rotation in degrees. */
    void onSurfaceChanged(int width, int height, int rotation);

    /** One NV21 preview frame. */
    void onPreviewFrame(byte[] nv21, int width, int height, int rotation);

    /** The camera could not be opened (true) or the preview failed (false). */
    void onError(boolean openFailed);
}
