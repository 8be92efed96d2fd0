// Stand-in for the face SDK's scan UI fragment contract.
package com.dtf.face.api;

import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.Map;

public interface IDTFragment {
    interface ICloseCallBack {
        void onBack();

        void onClose();
    }

    interface IDTCallBack {
        void onElderAudioSwitch(boolean on);

        void onFaceRegionChange(Map<String, Object> region);
    }

    FrameLayout getCameraContainer();

    FrameLayout getPhotinusContainer();

    boolean isActive();

    boolean onBackPressed();

    boolean hasShowMessageBox();

    void hideMessageBox();

    boolean onMessageBoxShow(String title, String msg, String ok, String cancel, String code, IDTUICallBack.MessageBoxCallBack cb);

    void onCameraPreviewBegin(int cameraId);

    void onCameraPreviewEnd();

    void onCameraSizeChanged(double ratio, double height);

    void onFaceTipsUpdateFace(String action, String prompt, Bundle data);

    void onTimeChanged(int left, int total);

    void onRetry(int count);

    void onVerifyBegin();

    void onVerifyEnd();

    void onPhotinusBegin();

    void onPhotinusEnd();

    void onPhotinusInterrupt();

    void onPhotinusColorUpdate(int color);

    void onUILoadSuccess();

    void setCloseCallBack(ICloseCallBack cb);

    void setDTCallBack(IDTCallBack cb);
}
