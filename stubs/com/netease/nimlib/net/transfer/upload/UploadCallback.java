// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nimlib.net.transfer.upload;

public interface UploadCallback<T> {
    void onProgress(T data, long uploadSize, long fileSize);

    void onSuccess(T data, String url);

    void onFailure(T data, int code, Object result, String message);
}
