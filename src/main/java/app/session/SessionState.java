/*
 * Singleton that receives both camera and face-engine callbacks and relays them to uiHandler as
 * messages. The first preview frame marks the session active and reports the frame size. After
 * that, frames reach faceService.processImage only during FACE_CAPTURING, and with video enabled
 * they are also kept in captureFrames up to captureFrameLimit. The completed flag lets only the
 * first engine result through; that result fills FaceImageHolder and faceData and posts the done
 * messages. uiHandler must be set before any of these messages can arrive.
 */
package app.session;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;

import camera.CameraInterface;

import com.dtf.face.camera.ICameraCallback;
import com.dtf.face.network.model.FaceInfo;
import com.dtf.toyger.base.face.ToygerFaceCallback;
import com.dtf.toyger.base.face.ToygerFaceService;

import faceverify.ChameleonContext;
import faceverify.FaceResult;
import faceverify.FaceVerifyData;

import recorder.FrameRecorder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The scan session: takes the camera frames, hands them to the face engine while capturing, and turns what the
 * engine reports into the presenter's messages (901 size, 923 first frame, 904 tips, 913/902 capture done, 903 code).
 */
public final class SessionState implements ICameraCallback, ToygerFaceCallback {
    public static final SessionState INSTANCE = new SessionState();
    public WorkState workState = WorkState.INIT;
    public FaceVerifyData faceData = new FaceVerifyData();
    public FaceResult faceResult;
    public ToygerFaceService faceService;
    public CameraInterface cameraInterface;
    public Handler uiHandler;
    public FrameRecorder frameRecorder;
    public ChameleonContext chameleonContext;
    public final Map<String, Object> toygerConfig = new HashMap<>();
    public CopyOnWriteArrayList<byte[]> captureFrames;
    public CopyOnWriteArrayList<byte[]> cachedFrames;
    public int frameCount;
    public int captureFrameLimit;
    public int retryCount;
    public boolean framesFull, videoEnabled, photinusVideo, smoothTransition, photinusFinished, firstFrame, faceDetected,
            released, active, waitingForConfig;
    public AtomicBoolean completed = new AtomicBoolean(false);
    public int photinusType;
    public Object lastFrame;
    public Object lastResult;
    public CopyOnWriteArrayList recentItems;
    public final List pendingItems = new ArrayList();
    public int maxRecentItems = 10;
    private int rotation;

    public static void recycleFrames(List frames) {
        if (frames != null) {
            frames.clear();
        }
    }

    public static void onVerifyExit(String code, String desc) {
        FaceVerifyManager.getInstance().reportErrorAndExit(code, desc);
    }

    public int getRotation() {
        return rotation;
    }

    /**
     * The handler is read once into a local, so it cannot turn null between the check and the
     * send. Messages posted while it is null are dropped silently.
     */
    private void post(int what, int arg1, int arg2) {
        Handler h = uiHandler;
        if (h != null) {
            h.obtainMessage(what, arg1, arg2).sendToTarget();
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height, int rotation) {
        this.rotation = rotation;
        // arg1 is the integer ratio width / height, e.g. 1280x720 gives 1; Math.max keeps a zero
        // height from dividing by zero.
        post(901, width / Math.max(height, 1), height);
    }

    @Override
    public void onPreviewFrame(byte[] nv21, int width, int height, int rotation) {
        if (firstFrame) {
            firstFrame = false;
            active = true;
            post(923, 0, 0);
            // Sends 901 again with the frame's own size and sets the rotation that getRotation
            // returns, before this frame is processed.
            onSurfaceChanged(width, height, rotation);
        }
        ToygerFaceService service = faceService;
        // Frames are not analysed outside FACE_CAPTURING, while waiting for config, before
        // faceService is set or after a completion. The first-frame handling above still runs in
        // all of these cases.
        if (workState != WorkState.FACE_CAPTURING || waitingForConfig || service == null || completed.get()) {
            return;
        }
        // The lock makes the count and the full flag change together. With captureFrameLimit 3,
        // the third kept frame sets framesFull, and no later frame is added.
        synchronized (this) {
            if (videoEnabled && captureFrames != null && !framesFull) {
                captureFrames.add(nv21);
                framesFull = ++frameCount >= captureFrameLimit;
            }
        }
        lastFrame = nv21;
        // captureFrames, lastFrame and the engine all hold this same array, with no copy.
        service.processImage(nv21, width, height, rotation);
    }

    @Override
    public void onError(boolean openFailed) {
        Handler h = uiHandler;
        if (h != null) {
            // Message 903 carries one of two codes as its obj, chosen by whether opening the
            // camera failed.
            h.obtainMessage(903, openFailed ? "Z1020" : "Z1021").sendToTarget();
        }
    }

    @Override
    public void onStateUpdated(int prompt, int action) {
        // Prompt 0 counts as a face in view; any other prompt clears faceDetected.
        faceDetected = prompt == 0;
        post(904, prompt, action);
    }

    /** Keeps the frame, encodes it as the face image (JPEG) and reports the capture as complete. */
    @Override
    public void onComplete(byte[] nv21, int width, int height, int rotation, Rect face) {
        // compareAndSet lets only the first completion through; repeated engine callbacks return
        // here with nothing changed.
        if (!completed.compareAndSet(false, true)) {
            return;
        }
        workState = WorkState.FACE_COMPLETED;
        FaceImageHolder fih = FaceImageHolder.INSTANCE;
        // clear drops the cached bitmap, so toBitmap builds one from this frame instead of
        // returning an earlier scan's image.
        fih.clear();
        fih.frameData = nv21;
        fih.frameWidth = width;
        fih.frameHeight = height;
        fih.frameRotation = rotation;
        Bitmap bitmap = fih.toBitmap(width, height, rotation, nv21);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        faceData.faceImageData = jpeg.toByteArray();
        // The same JPEG bytes, at quality 90, serve as both the primary and the secondary face
        // image.
        faceData.secondaryFaceImageData = faceData.faceImageData;
        faceData.faceInfo = new FaceInfo();
        faceData.faceInfo.rect = face;
        faceResult = new FaceResult();
        // Posted in this order, so the handler receives 913 before 902.
        post(913, 0, 0);
        post(902, 0, 0);
    }
}
