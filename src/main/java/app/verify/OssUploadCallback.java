/*
 * Listens for uploads of the main verification content and then hands the task on to be submitted.
 * onUploadError stores each failing file's index and "/bucket/fileName" path in errors and its
 * error code in failedCodes. onFinish saves the bucket actually used on FaceVerifyManager,
 * notifies the task's listener and sets ossErrorRetry in params. It then submits the task, unless
 * a listener takes over the failure. An InvalidAccessKeyId error reports Z6003 to listeners at
 * once.
 */
package app.verify;

import android.text.TextUtils;
import android.util.Pair;

import com.dtf.face.config.OSSConfig;
import com.dtf.face.config.Protocol;
import com.dtf.face.config.ProtocolContent;
import com.dtf.face.log.RecordService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import app.session.FaceVerifyManager;
import upload.UploadManager;

public final class OssUploadCallback implements UploadManager.UploadListener {
    public final VerifyTask task;
    /**
     * Holds the most recent failure's code, reported through onError when a listener handles the
     * failure.
     */
    public String errorCode = "Z6004";
    /**
     * Pairs of file index and path, passed to onContentUploadFailed.
     */
    public final ArrayList errors = new ArrayList();
    /**
     * Because this is a set, a code repeated across files appears once in the ossUploadFileFailed
     * log.
     */
    public final HashSet failedCodes = new HashSet();

    public OssUploadCallback(VerifyTask task) {
        this.task = task;
    }

    @Override
    public final void onErrorMessage(String[] messages) {
        RecordService.getInstance().recordEvent(2, "uploadFilesError", messages);
    }

    @Override
    public final void onFinish(int total, int successCount, String bucket, String[] files) {
        String resolved;
        if (files != null) {
            RecordService.getInstance().recordEvent(2, "uploadFilesForValidate", files);
        }
        // An empty or null bucket falls back to the manager's configured bucketName.
        if (TextUtils.isEmpty(bucket)) {
            resolved = FaceVerifyManager.getInstance().bucketName;
        } else {
            resolved = bucket;
        }
        FaceVerifyManager.getInstance().uploadBucket = resolved;
        VerifyTask task = this.task;
        if (total == successCount) {
            RecordService.getInstance().recordEvent(2, "ossUploadFileSuccess", "count", String.valueOf(successCount));
            task.listener.onContentUploadSuccess();
            // Calling getClass makes a null upload content or request throw before params are
            // touched.
            task.uploadContent.request.getClass();
            Map<String, Object> map = task.params;
            if (map != null) {
                map.put("ossErrorRetry", Boolean.FALSE);
            }
        } else {
            RecordService.getInstance().recordEvent(2, "ossUploadFileFailed", "count", String.valueOf(successCount), "code", this.failedCodes.toString());
            // A true answer from the listeners ends verification with the last error code and
            // skips submit.
            if (task.listener.onContentUploadFailed(task, this.errors)) {
                task.listener.onError(this.errorCode, null);
                return;
            }
            // Only a Z6004 among the failures marks the request as a retry. Z6004 comes from index
            // 0 unless the chameleon prefix changed that file's code to Z6005.
            if (this.failedCodes.contains("Z6004")) {
                task.uploadContent.request.getClass();
                Map<String, Object> map2 = task.params;
                if (map2 != null) {
                    map2.put("ossErrorRetry", Boolean.TRUE);
                }
            }
        }
        // Reached both on full success and on a failure no listener handled, so verification goes
        // ahead even with files missing.
        task.submit();
    }

    @Override
    public final boolean onUploadError(int index, String bucket, String fileName, String errorMessage) {
        ProtocolContent protocolContent;
        OSSConfig dtOSSConfig;
        VerifyTask task = this.task;
        this.errorCode = VerifyTask.codeFor(task, index);
        // For example, bucket "b" and file "x.jpg" give "/b/x.jpg".
        this.errors.add(new Pair(Integer.valueOf(index), "/" + bucket + "/" + fileName));
        Protocol protocol = FaceVerifyManager.getInstance().protocol;
        // If the protocol or its content is missing, the config stays null and the code from
        // codeFor is kept.
        if (protocol == null || (protocolContent = protocol.protocolContent) == null) {
            dtOSSConfig = null;
        } else {
            dtOSSConfig = protocolContent.dtOSSConfig;
        }
        // A file whose name begins with the configured chameleon prefix is recorded as Z6005
        // instead of its index code.
        if (fileName == null || dtOSSConfig == null || TextUtils.isEmpty(dtOSSConfig.chameleonFileNamePrefix) || !fileName.startsWith(dtOSSConfig.chameleonFileNamePrefix)) {
            this.failedCodes.add(this.errorCode);
        } else {
            this.errorCode = "Z6005";
            this.failedCodes.add("Z6005");
        }
        RecordService.getInstance().recordEvent(4, "ossUploadFileError", "idx", String.valueOf(index), "fileName", fileName, "errMsg", errorMessage, "errCode", this.errorCode);
        // Only this message, matched ignoring case, sends Z6003 to listeners and returns true;
        // every other error returns false.
        if (!"InvalidAccessKeyId".equalsIgnoreCase(errorMessage)) {
            return false;
        }
        task.listener.onError("Z6003", errorMessage);
        return true;
    }

    @Override
    public final boolean onUploadSuccess(int index, String bucket, String fileName) {
        return false;
    }
}
