// Stand-in for the face SDK's UI customisation listener.
package com.dtf.face.api;

import android.app.Activity;

import java.util.List;

public interface IDTUIListener {
    String onAlertCancelButton(String text);

    String onAlertMessage(String text);

    String onAlertOKButton(String text);

    String onAlertTitle(String text);

    boolean onIsPageScanCloseImageLeft();

    int onPageScanCloseImage();

    boolean onPermissionRequest(Activity activity, List<String> permissions, String scene);
}
