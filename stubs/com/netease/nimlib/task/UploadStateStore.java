// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.task;

public class UploadStateStore {
    private static final UploadStateStore INSTANCE = new UploadStateStore();

    public static UploadStateStore getInstance() {
        return INSTANCE;
    }

    public void updateProgress(String key, long size) {}
    public void updateResult(String key, int code, String url) {}
    public void updateResume(String key, int tag, long fileSize, long uploadedSize) {}
}
