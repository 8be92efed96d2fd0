/*
 * Uploads a list of files one after another on the thread that runs it, waiting up to 20 seconds
 * for each file's UploadCallback. Every file is sent with the first item's OSS config. After each
 * file the listener hears of success or error. At the end it gets the success count and the first
 * config's bucket name, unless the last per-file call returned true.
 */
package upload;

import app.verify.callback.VerifyClient;

import com.dtf.face.config.OSSConfig;
import com.dtf.face.network.APICallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class UploadTask implements Runnable {
    public final ArrayList files;
    public final UploadManager.UploadListener listener;

    public UploadTask(ArrayList items, UploadCallbackForwarder listener) {
        this.files = items;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The list must not be empty; runStep submits only non-empty lists.
        OSSConfig ossConfig = ((UploadManager.UploadItem) this.files.get(0)).ossConfig;
        int successCount = 0;

        boolean handled = false;
        for (UploadManager.UploadItem item : (ArrayList<UploadManager.UploadItem>) files) {
            // Each file gets its own map and lock, so a late callback of an earlier file can
            // neither fill nor wake the wait of this one.
            HashMap<String, Object> statusMap = new HashMap<>();
            final Object lock = new Object();
            Map<String, Object> uploadParams = new HashMap<String, Object>();
            uploadParams.put("fileName", item.fileName);
            uploadParams.put("fileContent", item.content);
            uploadParams.put("ossConfig", ossConfig);
            UploadCallback callback = new UploadCallback(statusMap, lock);
            uploadParams.put("callback", callback);
            VerifyClient.getInstance().uploadFile(uploadParams, (APICallback) uploadParams.get("callback"));

            synchronized (lock) { //notify or timeout
                // The check runs under the lock, so a result already stored skips the wait, and a
                // later callback cannot notify until wait releases the lock.
                if (statusMap.size() == 0) {
                    try {
                        lock.wait(20 * 1000L);
                    } catch (Throwable ignore) {
                    }
                }
            }

            Object res = statusMap.get("result");
            // A timeout leaves no result, so the file counts as an error with a null message.
            if (res != null && (res instanceof Boolean) && (boolean) res) {
                successCount++;
                if (this.listener != null) {
                    handled = this.listener.onUploadSuccess(item.index, item.bucket, item.fileName);
                }
            } else {
                if (this.listener != null) {
                    handled = listener.onUploadError(item.index, item.bucket, item.fileName, (String) statusMap.get("msg"));
                }
            }
        }

        if (this.listener != null && !handled)
            listener.onFinish(files.size(), successCount, ossConfig.BucketName, null);
    }
}
