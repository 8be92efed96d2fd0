/*
 * Processes a device-verification response for an APICallback. It records the raw content and
 * timing, optionally saves the response under the request's certifyId, and parses it into
 * ZimValidateRes. It forwards the serialised ResultObject under "data" when valid, a "2003" error
 * tagged "SERVER", or "Z1043" otherwise. Transport failures pass the numeric code through as a
 * string.
 */
package app.verify.callback;

import app.lang.JsonUtils;
import app.session.FaceVerifyManager;
import request.ValidateRequest;
import facadeverify.ResultCallback;

import com.alibaba.fastjson.JSON;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.APICallback;
import com.dtf.face.network.model.ZimValidateRes;
import com.dtf.face.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证设备 - APICallback 包装 + 解析结果
 */
public final class VerifyDeviceCallback implements ResultCallback {

    /**
     * Supplies certifyId for the response log. The onSuccess parameter of the same name shadows
     * this field, hence this.request below.
     */
    public final ValidateRequest request;
    public final long startTime;
    public final APICallback callback;
    public final String logTag;

    public VerifyDeviceCallback(
            long startTime,
            ValidateRequest request,
            String logTag,
            APICallback callback) {
        this.startTime = startTime;
        this.request = request;
        this.logTag = logTag;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int responseCode, String responseMessage, Object request, String requestUrl) {
        // Unlike the other callbacks, the full response content goes into the recorded event.
        RecordService.getInstance().recordEvent(2, "VerifyDeviceResOK", "status",
                "true", "content", responseMessage, "verifyCost",
                String.valueOf(System.currentTimeMillis() - startTime));

        try {
            if (LogUtils.needLog()) {
                // Any exception here, including one from reading certifyId, is swallowed, so
                // logging never blocks delivery.
                LogUtils.save(this.request.certifyId, logTag, responseMessage);
            }
        } catch (Throwable ignored) {
        }

        ZimValidateRes zimValidateRes = JsonUtils.parseObject(responseMessage, ZimValidateRes.class);

        if (zimValidateRes != null && "2003".equals(zimValidateRes.Code)) {
            if (callback != null) {
                callback.onError("2003", responseMessage, "SERVER");
            }
            return;
        }

        // The data map is built and the sub code is stored even when no callback is registered.
        if (zimValidateRes != null && zimValidateRes.isValid()) {
            Map<String, Object> data = new HashMap<>();
            data.put("data", JSON.toJSONString(zimValidateRes.ResultObject));
            FaceVerifyManager.getInstance().putExtra(zimValidateRes.getRetCodeSub(),
                    zimValidateRes.getRetMessageSub());
            if (callback != null) {
                callback.onSuccess(data);
            }
        } else {
            if (callback != null) {
                callback.onError("Z1043", "NET_RESPONSE_INVALID", responseMessage);
            }
        }
    }

    @Override
    public void onError(int responseCode, String responseMessage, Object request, String requestUrl) {
        // No event is recorded on failure, unlike the init and OCR callbacks.
        if (callback != null) {
            callback.onError(String.valueOf(responseCode), responseMessage, null);
        }
    }
}
