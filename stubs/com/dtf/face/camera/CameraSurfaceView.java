// Stand-in for the face SDK's camera preview view, on android.hardware.Camera.
package com.dtf.face.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.util3.CommonUtils;
import camera.CameraInterface;

public class CameraSurfaceView extends SurfaceView implements CameraInterface, SurfaceHolder.Callback {
    private Camera camera;
    private ICameraCallback callback;
    private int width;
    private int height;
    private int rotation;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setCameraCallback(ICameraCallback cb) {
        this.callback = cb;
    }

    public CameraInterface getCameraInterface() {
        return this;
    }

    /** Opens the front (or back) camera and starts the NV21 preview at once. */
    public void a(Activity activity, boolean front, boolean preview) {
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = -1;
        for (int i = 0; i < Camera.getNumberOfCameras() && id < 0; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
            }
        }
        try {
            camera = Camera.open(id < 0 ? 0 : id);
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (callback != null) {
                callback.onError(true);
            }
            return;
        }
        int degrees = 90 * activity.getWindowManager().getDefaultDisplay().getRotation();
        rotation = front ? (info.orientation + degrees) % 360 : (info.orientation - degrees + 360) % 360;
        try {
            Camera.Parameters p = camera.getParameters();
            Camera.Size size = p.getPreviewSize();
            // The supported size whose width is nearest the width the page asks for.
            for (Camera.Size s : p.getSupportedPreviewSizes() == null ? java.util.List.<Camera.Size>of() : p.getSupportedPreviewSizes()) {
                if (size == null || Math.abs(s.width - CommonUtils.previewWidth) < Math.abs(size.width - CommonUtils.previewWidth)) {
                    size = s;
                }
            }
            if (size != null) {
                p.setPreviewSize(size.width, size.height);
                camera.setParameters(p);
            }
            width = size == null ? 640 : size.width;
            height = size == null ? 480 : size.height;
            camera.setDisplayOrientation(front ? (360 - rotation) % 360 : rotation);
            camera.setPreviewCallback((data, cam) -> {
                if (callback != null) {
                    callback.onPreviewFrame(data, width, height, rotation);
                }
            });
            if (preview) {
                camera.startPreview();
            }
            if (callback != null) {
                callback.onSurfaceChanged(width, height, rotation);
            }
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onError(false);
            }
        }
    }

    @Override
    public Camera getCamera() {
        return camera;
    }

    @Override
    public void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public int getColorWidth() {
        return width;
    }

    @Override
    public int getColorHeight() {
        return height;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (java.io.IOException ignored) {
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
