/*
 * Queues files and uploads them in three steps, one after another: first files whose names start
 * with the config's chameleon prefix, then required files, then the rest. Each non-empty step runs
 * as one UploadTask on TaskExecutor. Its UploadCallbackForwarder feeds successCount and the
 * failed-name lists here and calls mStepCallback to start the next step. If required files fail
 * for the first time and a backup bucket and endpoint are set, the configs are switched and step 1
 * runs again. startUpload must follow addFile or addItem, and clearLists must run between uploads
 * because startUpload appends to the step lists.
 */
package upload;

import android.text.TextUtils;

import com.dtf.face.config.OSSConfig;

import executor.TaskExecutor;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class UploadManager {
    public static final UploadManager INSTANCE = new UploadManager();

    public ArrayList<UploadItem> files = new ArrayList<>();
    public ArrayList<UploadItem> chameleonFiles = new ArrayList<>();
    public ArrayList<UploadItem> optionalFiles = new ArrayList<>();
    public ArrayList<UploadItem> requiredFiles = new ArrayList<>();
    /**
     * Stays one above the highest index added, and never drops below 1000.
     */
    public final AtomicInteger nextIndex = new AtomicInteger(1000);
    public final Object lock = new Object();

    /**
     * Called when an upload step is done: step 0 uploads the chameleon files,
     * step 1 the required files and step 2 the optional files.
     */
    public interface StepCallback {
        void onStep(int step, int lastSuccess, int lastTotal, UploadListener outListener);
    }

    /**
     * Drives the step chain. Empty steps call it at once on the calling thread, so empty lists
     * pass straight through to the final report.
     */
    public final StepCallback mStepCallback = new StepCallback() {
        @Override
        public void onStep(int step, int lastSuccess, int lastTotal, UploadListener outListener) {
            if (step == 0) { // 上传变脸组件
                runStep(1, mStepCallback, outListener);
            } else if (step == 1) { // 上传必传文件
                if (lastSuccess == lastTotal) { // 必传文件全部成功，继续可选文件
                    runStep(2, mStepCallback, outListener);
                } else {
                    //必传文件还有失败
                    if (useBackup) { //已尝试并失败，直接继续可选文件
                        runStep(2, mStepCallback, outListener);
                    } else {
                        //第一次失败，切换到备灾，并重试一次
                        String backupBucketName = "";
                        // Backup values come only from the first required item's config, since
                        // UploadTask sends every file in a list with its first item's config.
                        String backupOssEndPoint = "";
                        if (requiredFiles.size() > 0 && requiredFiles.get(0).ossConfig != null) {
                            backupBucketName = requiredFiles.get(0).ossConfig.backupBucketName;
                            backupOssEndPoint = requiredFiles.get(0).ossConfig.backupOssEndPoint;
                        }

                        if (!TextUtils.isEmpty(backupBucketName) && !TextUtils.isEmpty(backupOssEndPoint)) {
                            if (requiredFiles.size() > 0 && requiredFiles.get(0).ossConfig != null) {
                                // Only the first item of each list is switched, because that is
                                // the config UploadTask reads for the whole list; step 2 therefore
                                // also goes to the backup.
                                requiredFiles.get(0).ossConfig.BucketName = backupBucketName;
                                requiredFiles.get(0).ossConfig.OssEndPoint = backupOssEndPoint;
                            }

                            if (optionalFiles.size() > 0 && optionalFiles.get(0).ossConfig != null) {
                                optionalFiles.get(0).ossConfig.BucketName = backupBucketName;
                                optionalFiles.get(0).ossConfig.OssEndPoint = backupOssEndPoint;
                            }
                            // Set before the rerun so that a second required failure moves on to
                            // step 2 instead of retrying again.
                            useBackup = true;
                            runStep(1, mStepCallback, outListener);
                        } else {
                            outListener.onErrorMessage(new String[]{"errMsg", "backup config is null"});
                            runStep(2, mStepCallback, outListener);
                        }
                    }
                }
            } else { // 全部完成
                // Reached only when the optional list is empty, because a non-empty step 2 reports
                // through the forwarder instead and passes its bucket name.
                reportResult(outListener, "");
            }
        }
    };


    public int successCount = 0;

    public final ArrayList failedRequiredFiles = new ArrayList<String>();
    public final ArrayList failedOptionalFiles = new ArrayList<String>();
    public boolean useBackup = false;

    /**
     * Items added here are never required, so they land in the chameleon or optional step; addItem
     * is the way to queue required files.
     */
    public final void addFile(int index, String bucket, String fileName, byte[] fileContent, OSSConfig ossConfig) {
        synchronized (lock) {
            files.add(new UploadItem(index, bucket, fileName, fileContent, ossConfig, false));
        }
        // Example: with nextIndex at 1000, adding index 1005 sets it to 1006 and index 1000 sets it
        // to 1001; a lower index leaves it unchanged.
        if (index >= nextIndex.get()) {
            nextIndex.set(++index);
        }
    }

    public final void addItem(UploadItem item) {
        if (item == null) return;
        synchronized (lock) {
            ArrayList<UploadItem> files = this.files;
            files.add(item);
        }

        if (item.index >= nextIndex.get()) {
            nextIndex.set(item.index + 1);
        }
    }

    /**
     * The message array alternates keys and values. An empty failed list is sent as the string
     * null, and total counts every queued file, including those of failed steps.
     */
    public final void reportResult(UploadListener outListener, String bucket) {
        outListener.onFinish(files.size(), successCount, bucket, new String[]{
                "optionalsCount", String.valueOf(optionalFiles.size()),
                "requiredsCount", String.valueOf(requiredFiles.size()),
                "failedRequiredFiles", failedRequiredFiles.size() == 0 ? "null" : failedRequiredFiles.toString(),
                "failedOptionalFiles", failedOptionalFiles.size() == 0 ? "null" : failedOptionalFiles.toString(),
                "useBackup", useBackup ? "YES" : "NO"
        });
    }

    /**
     * Returns the name of the first queued item with this index, or an empty string when none
     * matches.
     */
    public final String getFileName(int index) {
        synchronized (lock) {
            for (UploadItem item : files) {
                if (item.index == index) {
                    return item.fileName;
                }
            }
            return "";
        }
    }

    /**
     * Installs new lists instead of clearing them, so a running UploadTask keeps the list it was
     * given; successCount, useBackup and the failed lists are reset by startUpload and runStep.
     */
    public final void clearLists() {
        synchronized (lock) {
            files = new ArrayList<>();
            chameleonFiles = new ArrayList<>();
            requiredFiles = new ArrayList<>();
            optionalFiles = new ArrayList<>();
        }
    }

    public final void startUpload(UploadListener listener) {
        successCount = 0;
        // Reset on each run, so each upload gets at most one backup retry.
        useBackup = false;
        for (UploadItem item : files) {
            OSSConfig ossConfig = item.ossConfig;
            // The prefix check wins over the required flag. It reads ossConfig without a null
            // check, so every queued item needs a config.
            if (item.fileName != null
                    && ossConfig.chameleonFileNamePrefix != null
                    && item.fileName.startsWith(ossConfig.chameleonFileNamePrefix)) {
                chameleonFiles.add(item);
            } else if (item.required) {
                requiredFiles.add(item);
            } else {
                optionalFiles.add(item);
            }
        }
        runStep(0, mStepCallback, listener);
    }

    /**
     * Any step other than 0 or 1 uploads the optional list. That step's failed list is cleared
     * first, so after a backup rerun it holds only the second attempt's failures.
     */
    public final void runStep(int step, StepCallback stepCallback, UploadListener outListener) {
        ArrayList<UploadItem> uploadList = optionalFiles;
        if (step == 0) {
            uploadList = chameleonFiles;
        } else if (step == 1) {
            uploadList = requiredFiles;
            failedRequiredFiles.clear();
        } else {
            failedOptionalFiles.clear();
        }

        if (uploadList == null || uploadList.size() == 0) {
            stepCallback.onStep(step, 0, 0, outListener);
        } else {
            UploadCallbackForwarder listener = new UploadCallbackForwarder(this, step, outListener, stepCallback);

            synchronized (lock) {
                TaskExecutor.execute(new UploadTask(uploadList, listener));
            }
        }
    }

    public interface UploadListener {
        boolean onUploadSuccess(int index, String bucket, String fileName);

        boolean onUploadError(int index, String bucket, String fileName, String msg);

        void onErrorMessage(String[] message);

        void onFinish(int total, int successCount, String bucket, String[] message);
    }

    public static final class UploadItem {
        public final int index;
        public final String bucket;
        public final String fileName;
        public final byte[] content;
        public final OSSConfig ossConfig;
        public final boolean required;

        public UploadItem(int index, String bucket, String fileName, byte[] content, OSSConfig ossConfig, boolean required) {
            this.index = index;
            this.bucket = bucket;
            this.fileName = fileName;
            this.content = content;
            this.ossConfig = ossConfig;
            this.required = required;
        }
    }
}
