/*
 * Listens for uploads of extra content: each per-file failure is logged with a code from
 * VerifyTask.codeFor, and onFinish tells the task's listener whether every file arrived. Unlike
 * OssUploadCallback, it never submits the task or sets retry flags.
 */
package app.verify;

import com.dtf.face.log.RecordService;

import upload.UploadManager;

public final class ExtraOssUploadCallback implements UploadManager.UploadListener {
    public final VerifyTask task;
    /**
     * Used when onFinish reports a shortfall without any onUploadError call; each error overwrites
     * it, so only the last failing file's code is logged.
     */
    public String errorCode = "Z6004";

    public ExtraOssUploadCallback(VerifyTask task) {
        this.task = task;
    }

    @Override
    public final void onErrorMessage(String[] messages) {
        RecordService.getInstance().recordEvent(2, "uploadFilesError", messages);
    }

    @Override
    public final void onFinish(int total, int successCount, String bucket, String[] files) {
        VerifyTask task = this.task;
        // Success needs every file; for example, total 3 with successCount 2 takes the failure
        // path.
        if (total == successCount) {
            RecordService.getInstance().recordEvent(2, "ossUploadFileSuccess", "count", String.valueOf(successCount));
            task.listener.onExtraContentUploadSuccess();
            return;
        }
        RecordService.getInstance().recordEvent(2, "ossUploadFileFailed", "count", String.valueOf(successCount), "code", this.errorCode);
        task.listener.onExtraContentUploadFailed();
    }

    @Override
    public final boolean onUploadError(int index, String bucket, String fileName, String errorMessage) {
        this.errorCode = VerifyTask.codeFor(this.task, index);
        RecordService.getInstance().recordEvent(4, "ossUploadFileError", "idx", String.valueOf(index), "fileName", fileName, "errMsg", errorMessage, "errCode", this.errorCode);
        return false;
    }

    @Override
    public final boolean onUploadSuccess(int index, String bucket, String fileName) {
        return false;
    }
}
