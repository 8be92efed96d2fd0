/*
 * Declares the operations an FCS upload manager supplies: starting an upload that returns a
 * handle, taking status, error and result reports, and tracking tasks and transfer records with
 * their progress and speed. Subclasses implement these. The static factory builds the callback
 * that carries events from the high-availability upload layer back into the SDK, keyed by the file
 * key it captures. That callback writes every event it stores to the shared upload state store,
 * while only progress and some results also reach the caller's callback.
 */
package com.netease.nimlib.biz.upload;

import com.netease.nim.highavailable.FCSUploadCallback;
import com.netease.nim.highavailable.enums.HAvailableFCSErrorCode;
import com.netease.nim.highavailable.enums.HAvailableFCSUploadPluginTag;
import com.netease.nimlib.SdkContext;
import com.netease.nimlib.transfer.TransferRecord;
import com.netease.nimlib.log.desensitize.LogDesensitizer;
import com.netease.nimlib.log.core.logger.SdkLogger;
import com.netease.nimlib.net.transfer.upload.UploadCallback;
import com.netease.nimlib.sdk.misc.model.LogDesensitizationConfig;
import com.netease.nimlib.task.UploadStateStore;
import com.netease.nimlib.task.mapper.ErrorMapper;
import com.netease.nimlib.task.mapper.PluginTagMapper;
import com.netease.nimlib.v2.fcs.FcsTask;
import com.netease.nimlib.v2.fcs.TaskResult;
import com.netease.nimlib.v2.upload.model.UploadHandle;

public abstract class AbstractFcsUploadManager {
    public abstract UploadHandle startUpload(String fileKey, String uploadUrl, String filePath, String mimeType, Object userData, boolean isRecord, UploadCallback<Object> uploadCallback);

    public abstract void onStatusChanged(int status);

    public abstract void onErrorReported(int code, String error);

    public abstract void onResultReported(int code, String out, String url);

    public abstract void reportTransferProgress(TransferRecord record, String action, int uploadSize, int fileSize);

    public abstract void addTask(FcsTask fcsTask);

    public abstract void updateTaskProgress(FcsTask fcsTask, int uploadSize, int fileSize);

    public abstract void handleTaskResult(final TaskResult taskResult);

    public abstract void reportTransferSpeed(TransferRecord transferRecord, String action, int uploadSpeed, int result);

    public abstract void updateTaskSpeed(FcsTask fcsTask, int uploadSpeed, int result);

    // Forwards high-availability FCS upload events to the upload state store and the given callback.
    public static FCSUploadCallback createUploadCallback(final String fileKey, final Object userData, final UploadCallback<Object> uploadCallback) {
        return new FCSUploadCallback() {
            @Override
            public void onUploadProgress(long uploadSize, long fileSize) {
                SdkLogger.debug("AbstractV2FCSManager", "V2_FCS_UPLOAD onUploadProgress uploadSize = " + uploadSize + ",fileSize = " + fileSize);
                // The store is updated before the size check, so with fileSize 0 or a null
                // callback progress is still recorded but the caller hears nothing; only a
                // positive total reaches onProgress.
                UploadStateStore.getInstance().updateProgress(fileKey, uploadSize);
                if (null != uploadCallback && fileSize > 0) {
                    uploadCallback.onProgress(userData, uploadSize, fileSize);
                }
            }

            @Override
            public void onUploadSpeed(long speed) {
                // Speed is only logged: it goes to neither the store nor the caller's callback.
                SdkLogger.debug("AbstractV2FCSManager", "V2_FCS_UPLOAD onUploadSpeed speed = " + speed);
            }

            @Override
            public void onUploadResult(HAvailableFCSErrorCode resultCode, int httpCode, String url) {
                LogDesensitizationConfig logDesensitizationConfig = SdkContext.getInstance().logDesensitizationConfig;
                final int value = resultCode.getValue();
                // Only the log line uses the desensitized URL; the store and onSuccess receive the
                // raw url.
                final String desensitizedUrl = LogDesensitizer.desensitize(url, logDesensitizationConfig);
                SdkLogger.info("AbstractV2FCSManager", "V2_FCS_UPLOAD onUploadResult resultCode = " + value + ",httpCode = " + httpCode + ",url = " + desensitizedUrl);
                // Every result code is stored as its mapped code, including codes that trigger no
                // callback below.
                UploadStateStore.getInstance().updateResult(fileKey, ErrorMapper.map(resultCode).getCode(), url);

                // Only kOK and the three failure codes below notify the caller; any other result
                // code updates the store and nothing else.
                if (resultCode == HAvailableFCSErrorCode.kOK) {
                    if (null != uploadCallback) {
                        uploadCallback.onSuccess(userData, url);
                    }
                } else if (resultCode == HAvailableFCSErrorCode.kError || resultCode == HAvailableFCSErrorCode.kErrorMoveFile || resultCode == HAvailableFCSErrorCode.kInvalidTag) {
                    if (null != uploadCallback) {
                        // The failure carries the HTTP code and the raw result enum, with an empty
                        // message string.
                        uploadCallback.onFailure(userData, httpCode, resultCode, "");
                    }
                }
            }

            @Override
            public void onUploadResume(long uploadedSize, long fileSize, HAvailableFCSUploadPluginTag uploadPluginTag) {
                SdkLogger.info("AbstractV2FCSManager", "AbstractV2FCSManager onUploadResume transferred = " + uploadedSize + ", fileSize = " + fileSize + ", uploadPluginTag = " + uploadPluginTag);
                // Resume state goes to the store alone; note the store takes fileSize before
                // uploadedSize, the reverse of this method's parameter order.
                UploadStateStore.getInstance().updateResume(fileKey, PluginTagMapper.map(uploadPluginTag).getCode(), fileSize, uploadedSize);
            }
        };
    }
}
