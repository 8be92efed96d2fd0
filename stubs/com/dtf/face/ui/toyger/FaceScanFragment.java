// Stand-in for the face SDK's default scan screen fragment (views built in code, message boxes as AlertDialog).
package com.dtf.face.ui.toyger;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dtf.face.api.IDTFragment;
import com.dtf.face.api.IDTUICallBack;


public class FaceScanFragment extends Fragment implements IDTFragment {
    public FrameLayout cameraContainer;
    public FrameLayout photinusContainer;
    public TextView actionView;
    public TextView promptView;
    public TextView timeView;
    public AlertDialog messageBox;
    private ICloseCallBack closeCallBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        Button close = new Button(getActivity());
        close.setText("X");
        close.setOnClickListener(v -> {
            if (closeCallBack != null) {
                closeCallBack.onClose();
            }
        });
        root.addView(close);
        actionView = new TextView(getActivity());
        promptView = new TextView(getActivity());
        timeView = new TextView(getActivity());
        root.addView(actionView);
        root.addView(promptView);
        root.addView(timeView);
        FrameLayout body = new FrameLayout(getActivity());
        cameraContainer = new FrameLayout(getActivity());
        photinusContainer = new FrameLayout(getActivity());
        body.addView(photinusContainer, new FrameLayout.LayoutParams(-1, -1));
        body.addView(cameraContainer, new FrameLayout.LayoutParams(-1, -1));
        root.addView(body, new LinearLayout.LayoutParams(-1, 0, 1f));
        return root;
    }

    @Override
    public FrameLayout getCameraContainer() {
        return cameraContainer;
    }

    @Override
    public FrameLayout getPhotinusContainer() {
        return photinusContainer;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean hasShowMessageBox() {
        return messageBox != null && messageBox.isShowing();
    }

    @Override
    public void hideMessageBox() {
        if (hasShowMessageBox()) {
            messageBox.dismiss();
        }
    }

    /** OK and (when given) Cancel buttons; dismissing the box with back counts as Cancel. */
    @Override
    public boolean onMessageBoxShow(String title, String msg, String ok, String cancel, String code, IDTUICallBack.MessageBoxCallBack cb) {
        if (getActivity() == null) {
            return false;
        }
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(msg)
                .setOnCancelListener(d -> cb.onCancel());
        if (ok != null) {
            b.setPositiveButton(ok, (d, w) -> cb.onOK());
        }
        if (cancel != null) {
            b.setNegativeButton(cancel, (d, w) -> cb.onCancel());
        }
        messageBox = b.show();
        return true;
    }

    @Override
    public void onCameraPreviewBegin(int cameraId) {
    }

    @Override
    public void onCameraPreviewEnd() {
    }

    @Override
    public void onCameraSizeChanged(double ratio, double height) {
    }

    @Override
    public void onFaceTipsUpdateFace(String action, String prompt, Bundle data) {
        actionView.setText(action);
        promptView.setText(prompt);
    }

    @Override
    public void onTimeChanged(int left, int total) {
        timeView.setText(left + "/" + total);
    }

    @Override
    public void onRetry(int count) {
    }

    @Override
    public void onVerifyBegin() {
    }

    @Override
    public void onVerifyEnd() {
    }

    @Override
    public void onPhotinusBegin() {
    }

    @Override
    public void onPhotinusEnd() {
    }

    @Override
    public void onPhotinusInterrupt() {
    }

    @Override
    public void onPhotinusColorUpdate(int color) {
    }

    @Override
    public void onUILoadSuccess() {
    }

    @Override
    public void setCloseCallBack(ICloseCallBack cb) {
        closeCallBack = cb;
    }

    @Override
    public void setDTCallBack(IDTCallBack cb) {
    }
}
