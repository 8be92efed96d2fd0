/*
 * Adapts a device-initialisation network result into calls on an APICallback. On success it
 * records timing, optionally saves the raw response, and parses it into ZimInitRes. A "2003" code
 * becomes an error tagged "SERVER". A valid response becomes an OSSConfig, which is stored on the
 * shared FaceVerifyManager singleton, plus a JSON payload under the key "data". Anything else
 * becomes an error. A network failure is reported as "Z1012".
 */
package app.verify.callback;

import app.lang.JsonUtils;
import app.session.FaceVerifyManager;
import app.device.EventTracker;
import facadeverify.ResultCallback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dtf.face.config.OSSConfig;
import com.dtf.face.config.WishConfig;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.APICallback;
import com.dtf.face.network.model.ZimInitRes;
import com.dtf.face.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 初始化设备 - APICallback 包装 + 解析结果
 */
public final class InitDeviceCallback implements ResultCallback {

    /**
     * Passed both to the event tracker and to the response log.
     */
    public final String token;
    /**
     * Start time in milliseconds, subtracted from System.currentTimeMillis() to report initCost;
     * for example, a start of 1000 and completion at 1350 records "350".
     */
    public final long startTime;
    /**
     * May be null; each forwarding step checks it. With null, the OSS configuration is never
     * built, although sub codes are still stored.
     */
    public final APICallback callback;
    public final String logTag;

    public InitDeviceCallback(
            long startTime,
            APICallback callback,
            String token,
            String logTag) {
        this.token = token;
        this.startTime = startTime;
        this.logTag = logTag;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int responseCode, String responseMessage, Object request, String requestUrl) {
        // Tracked before parsing, so the event fires even if the body cannot be parsed.
        EventTracker.track(1981886512, token);
        RecordService.getInstance().recordEvent(2, "InitDeviceResOK", "status",
                "success", "initCost",
                String.valueOf(System.currentTimeMillis() - startTime));

        // Wrapped so that a failure while saving the response cannot stop the result from being
        // delivered.
        try {
            if (LogUtils.needLog()) {
                LogUtils.save(token, logTag, responseMessage);
            }
        } catch (Throwable ignored) {
        }

        // parseObject may return null; every later branch checks for null first, and a null result
        // ends in the NET_RESPONSE_INVALID error.
        ZimInitRes zimInitRes = JsonUtils.parseObject(responseMessage, ZimInitRes.class);

        // Checked before isValid, so a "2003" response is always reported as an error with source
        // "SERVER", whether or not it would pass validation.
        if (zimInitRes != null && "2003".equals(zimInitRes.Code)) {
            if (callback != null) {
                callback.onError("2003", responseMessage, "SERVER");
            }
            return;
        }

        if (zimInitRes != null && zimInitRes.isValid()) {
            // Sub code and sub message are stored on the manager even when no callback is
            // registered.
            if (zimInitRes.resultObject != null) {
                FaceVerifyManager.getInstance().putExtra(
                        zimInitRes.resultObject.RetCodeSub,
                        zimInitRes.resultObject.RetMessageSub);
            }
            if (callback != null) {
                OSSConfig ossConfig = new OSSConfig();
                ossConfig.AccessKeyId = zimInitRes.getAccessKeyId();
                ossConfig.AccessKeySecret = zimInitRes.getAccessKeySecret();
                ossConfig.SecurityToken = zimInitRes.getSecurityToken();
                // isEmpty is true for both null and "", so either yields the placeholder
                // "emptyBucketName"; the manager's bucketName is copied from the config below and
                // gets the same value.
                if (TextUtils.isEmpty(zimInitRes.getBucketName())) {
                    ossConfig.BucketName = "emptyBucketName";
                } else {
                    ossConfig.BucketName = zimInitRes.getBucketName();
                }
                ossConfig.FileNamePrefix = zimInitRes.getFileName();
                ossConfig.OssEndPoint = zimInitRes.getOssEndPoint();
                ossConfig.useOSSAsPossible = true;
                ossConfig.backupOssEndPoint = zimInitRes.getBackupOssEndPoint();
                ossConfig.backupBucketName = zimInitRes.getBackupBucketName();
                // Publishes the bucket name and config to any code that reads the
                // FaceVerifyManager singleton.
                FaceVerifyManager manager = FaceVerifyManager.getInstance();
                manager.bucketName = ossConfig.BucketName;
                manager.ossConfig = ossConfig;

                // parse may return null; in that case wishControlBiz is set to null rather than
                // serialised.
                WishConfig config = WishConfig.parse(zimInitRes.getWishContent(),
                        zimInitRes.getControlConfig());
                zimInitRes.resultObject.wishControlBiz =
                        (config != null) ? JSON.toJSONString(config) : null;
                // Both configs are embedded as JSON strings inside resultObject, which is
                // serialised again, so the "data" value is a JSON string whose wishControlBiz and
                // ossConfigBiz fields hold nested JSON strings.
                zimInitRes.resultObject.ossConfigBiz = JSON.toJSONString(ossConfig);
                Map<String, Object> data = new HashMap<>();
                data.put("data", JSON.toJSONString(zimInitRes.resultObject));
                callback.onSuccess(data);
            }
        } else if (callback != null) {
            callback.onError("NET_RESPONSE_INVALID", responseMessage, null);
        }
    }

    @Override
    public void onError(int responseCode, String responseMessage, Object request, String requestUrl) {
        // Failure is logged with level 4, while success in onSuccess uses level 2.
        RecordService.getInstance().recordEvent(4, "InitDeviceResFail",
                "status", "error", "errMsg", responseMessage);
        if (callback != null) {
            // Every transport failure maps to "Z1012" with the raw message; the numeric
            // responseCode is dropped.
            callback.onError("Z1012", responseMessage, null);
        }
    }
}
