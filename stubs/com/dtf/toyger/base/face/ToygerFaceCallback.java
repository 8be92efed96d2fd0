// Stand-in for the face SDK's engine callback (implemented by the scan session).
package com.dtf.toyger.base.face;

import android.graphics.Rect;

public interface ToygerFaceCallback {
    /** Engine state change: prompt code and current action for the tips. */
    void onStateUpdated(int prompt, int action);

    /** Capture finished with the chosen frame and the face box in it. */
    void onComplete(byte[] nv21, int width, int height, int rotation, Rect face);
}
