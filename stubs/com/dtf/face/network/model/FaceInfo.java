// Stand-in for the face SDK's detected face info.
package com.dtf.face.network.model;

import android.graphics.Rect;

public class FaceInfo {
    public Rect rect;
}
