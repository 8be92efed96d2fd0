/*
 * Runs one of five jobs on a target, chosen by the taskId given at construction. The jobs are:
 * storing a fetched device token, merging pending items into a bounded recent list, queuing a
 * verification upload, calling b() on a p_2 target, and starting screen capture for an
 * EvidenceService. Each case casts target to the type it needs, so a mismatched pair makes run
 * throw ClassCastException.
 */
package app.session;

import W1.p_2;

import app.device.EventTracker;
import app.projection.ProjectionCallback;

import upload.UploadManager;

import app.verify.OssUploadCallback;
import app.verify.UploadContent;
import app.verify.VerifyTask;

import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.dtf.face.log.RecordService;
import com.dtf.wish.evidence.EvidenceService;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import wishverify.q_2;
import wishverify.s_2;
import wishverify.u_2;

public final class VerifyTaskRunner implements Runnable {
    public final int taskId;
    public final Object target;

    public VerifyTaskRunner(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                FaceVerifyManager faceVerifyManager = (FaceVerifyManager) this.target;
                String token = EventTracker.getToken(faceVerifyManager.certifyId);
                // An empty token leaves any earlier deviceToken in place.
                if (!token.isEmpty()) {
                    faceVerifyManager.deviceToken = token;
                    return;
                }
                return;
            case 1:
                SessionState sessionState = (SessionState) this.target;
                if (sessionState.recentItems == null) {
                    sessionState.recentItems = new CopyOnWriteArrayList();
                }
                // pendingItems is copied in but not cleared here, so running this case twice adds
                // the same items twice before trimming.
                sessionState.recentItems.addAll(sessionState.pendingItems);
                // Keep only the newest entries
                while (sessionState.recentItems.size() > sessionState.maxRecentItems) {
                    sessionState.recentItems.remove(0);
                }
                return;
            case 2:
                VerifyTask verifyTask = (VerifyTask) this.target;
                UploadContent content = verifyTask.uploadContent;
                // Without upload content nothing is uploaded; only the event is recorded.
                if (content == null) {
                    RecordService.getInstance().recordEvent(2, "VerifyTask", "errMsg", "uploadOSSContentNull");
                    return;
                }
                // Clearing first keeps items from an earlier task out of this upload. Primary
                // items are added whenever the list is non-empty, whatever enabled says.
                UploadManager.INSTANCE.clearLists();
                CopyOnWriteArrayList<UploadManager.UploadItem> primaryItems = verifyTask.uploadContent.primaryItems;
                if (primaryItems != null && primaryItems.size() > 0) {
                    Iterator<UploadManager.UploadItem> it = verifyTask.uploadContent.primaryItems.iterator();
                    while (it.hasNext()) {
                        UploadManager.INSTANCE.addItem(it.next());
                    }
                }
                UploadContent uploadContent = verifyTask.uploadContent;
                // Secondary items join the upload only when the content is enabled.
                if (uploadContent.enabled) {
                    CopyOnWriteArrayList<UploadManager.UploadItem> secondaryItems = uploadContent.secondaryItems;
                    if (secondaryItems != null && secondaryItems.size() > 0) {
                        Iterator<UploadManager.UploadItem> it2 = verifyTask.uploadContent.secondaryItems.iterator();
                        while (it2.hasNext()) {
                            UploadManager.INSTANCE.addItem(it2.next());
                        }
                    }
                }
                // The callback is given the task, so the upload outcome is tied back to this task.
                UploadManager.INSTANCE.startUpload(new OssUploadCallback(verifyTask));
                return;
            case 3:
                ((p_2) this.target).b();
                return;
            default:
                Object staticState = EvidenceService.f0;
                EvidenceService evidenceService = (EvidenceService) this.target;
                // getClass() makes a null target fail here with a NullPointerException, before any
                // field is read.
                evidenceService.getClass();
                try {
                    evidenceService.X = ((MediaProjectionManager) evidenceService.getSystemService("media_projection")).getMediaProjection(evidenceService.Z, evidenceService.Y);
                    MediaProjection mediaProjection = evidenceService.X;
                    // This branch does not return. It is the X != null test below that keeps a
                    // recorder from being built after stopSelf.
                    if (mediaProjection == null) {
                        evidenceService.onError("Z7014", "MediaProjection Null");
                        evidenceService.stopSelf();
                    } else {
                        // new Handler() binds to the calling thread's Looper, so this case must
                        // run on a thread that has one.
                        mediaProjection.registerCallback(new ProjectionCallback(), new Handler());
                    }
                } catch (Throwable error) {
                    String stackTraceString = RecordService.getStackTraceString(error);
                    // After stopSelf() the method returns, so no recorder is built for the stopped
                    // service.
                    evidenceService.onError("Z7014", stackTraceString);
                    evidenceService.stopSelf();
                    return;
                }
                s_2 recorder = evidenceService.b0;
                q_2 captureConfig = evidenceService.a0;
                // The recorder is built at most once. An existing b0 or a missing projection
                // leaves everything as it is.
                if (recorder == null && evidenceService.X != null) {
                    DisplayMetrics displayMetrics = evidenceService.getResources().getDisplayMetrics();
                    try {
                        evidenceService.b0 = new s_2(evidenceService, captureConfig);
                        evidenceService.b0.j = evidenceService;
                        new u_2(evidenceService.b0, evidenceService.X, captureConfig.a, captureConfig.b, displayMetrics.densityDpi, captureConfig.c, captureConfig.d, captureConfig.e);
                        new wishverify.p_2(evidenceService.b0, captureConfig);
                        evidenceService.b0.d();
                        evidenceService.b0.g();
                        return;
                    } catch (Throwable error) {
                        RecordService.getInstance().recordException(error);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
