// Stand-in for an SDK internal that only dead merged-lambda cases reach (bare declaration).
package com.netease.nim.highavailable;

import com.netease.nim.highavailable.enums.HAvailableFCSErrorCode;
import com.netease.nim.highavailable.enums.HAvailableFCSUploadPluginTag;

public interface FCSUploadCallback {
    void onUploadProgress(long uploadSize, long fileSize);

    void onUploadSpeed(long speed);

    void onUploadResult(HAvailableFCSErrorCode resultCode, int httpCode, String url);

    void onUploadResume(long uploadedSize, long fileSize, HAvailableFCSUploadPluginTag tag);
}
