// Stand-in for the face SDK's camera handle interface.
package camera;

import android.hardware.Camera;

public interface CameraInterface {
    Camera getCamera();

    void stopCamera();

    void stopPreview();

    int getColorWidth();

    int getColorHeight();
}
