/*
 * Routes one UploadTask's events back into UploadManager for a given step. Per-file events reach
 * the outer listener only in step 2, and failed names are kept for steps 1 and 2. On finish it
 * adds to the manager's success count, then starts the next step through the step callback or,
 * after step 2, reports the final result.
 */
package upload;

public final class UploadCallbackForwarder implements UploadManager.UploadListener {
    public final UploadManager manager;
    public final int step;
    public final UploadManager.UploadListener listener;
    public final UploadManager.StepCallback callback;

    public UploadCallbackForwarder(UploadManager manager, int step, UploadManager.UploadListener listener, UploadManager.StepCallback callback) {
        this.manager = manager;
        this.step = step;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public boolean onUploadSuccess(int index, String bucket, String fileName) {
        if (this.step == 2) this.listener.onUploadSuccess(index, bucket, fileName);
        // Returning false lets UploadTask call onFinish, which it skips only if the last file's
        // call returned true.
        return false;
    }

    @Override
    public boolean onUploadError(int index, String bucket, String fileName, String msg) {
        if (this.step == 2) {
            this.listener.onUploadError(index, bucket, fileName, msg);
            this.manager.failedOptionalFiles.add(fileName);
        } else if (this.step == 1) {
            this.manager.failedRequiredFiles.add(fileName);
        }
        return false;
    }

    @Override
    public void onErrorMessage(String[] message) {
    }

    @Override
    public void onFinish(int total, int successCount, String bucket, String[] message) {
        if (this.step == 2) {
            this.manager.successCount += successCount;
            this.manager.reportResult(this.listener, bucket);
        } else if (this.step == 1) {
            // Adds only when every required file succeeded: 2 of 3 adds nothing, and a backup
            // rerun at 3 of 3 then adds 3.
            if (total == successCount) this.manager.successCount += successCount;
            this.callback.onStep(this.step, successCount, total, this.listener);
        } else if (this.step == 0) {
            this.manager.successCount += successCount;
            this.callback.onStep(this.step, total, successCount, this.listener);
        }
    }
}
