/*
 * Handles an OCR identification response for an APICallback. It logs the response, records timing,
 * and parses the body into ZimOcrIdentifyRes. Missing name and number fields of the OCR info are
 * filled from the certificate fields. It then forwards the serialised ResultObject under "data", a
 * "2003" error, or "Z1042". Network failures pass the numeric responseCode through as a string.
 */
package app.verify.callback;

import app.lang.JsonUtils;
import app.session.FaceVerifyManager;
import facadeverify.ResultCallback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.APICallback;
import com.dtf.face.network.model.OCRInfo;
import com.dtf.face.network.model.ZimOcrIdentifyRes;
import com.dtf.face.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * OCR 识别 - APICallback 包装 + 解析结果
 */
public final class OcrIdentifyCallback implements ResultCallback {

    /**
     * Id under which the raw response is saved when response logging is enabled.
     */
    public final String logBizId;
    public final String logTag;
    /**
     * Milliseconds at request start; the difference from the current time is recorded as ocrCost.
     */
    public final long startTime;
    public final APICallback callback;

    public OcrIdentifyCallback(
            long startTime,
            APICallback callback,
            String logBizId,
            String logTag) {
        this.logBizId = logBizId;
        this.logTag = logTag;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int responseCode, String responseMessage, Object request, String requestUrl) {
        try {
            if (LogUtils.needLog()) {
                LogUtils.save(logBizId, logTag, responseMessage);
            }
        } catch (Throwable ignored) {
        }

        RecordService.getInstance().recordEvent(2, "zimOCRIdentify", "status",
                "success", "ocrCost", String.valueOf(System.currentTimeMillis() - startTime));
        ZimOcrIdentifyRes zimOcrIdentifyRes = JsonUtils.parseObject(responseMessage, ZimOcrIdentifyRes.class);

        // The fallback fills run before the "2003" and validity checks, so they modify the parsed
        // object even when it is later rejected.
        if (zimOcrIdentifyRes != null
                && zimOcrIdentifyRes.ResultObject != null
                && zimOcrIdentifyRes.ResultObject.OcrInfo != null) {

            OCRInfo ocrInfo = zimOcrIdentifyRes.ResultObject.OcrInfo;
            // Only an empty or null name is replaced, and only by a non-null certName; for
            // example, name "" with certName "A" becomes "A", while name "B" stays "B".
            if (TextUtils.isEmpty(ocrInfo.name) && ocrInfo.certName != null) {
                ocrInfo.name = ocrInfo.certName;
            }
            if (TextUtils.isEmpty(ocrInfo.num) && ocrInfo.certNo != null) {
                ocrInfo.num = ocrInfo.certNo;
            }
        }

        if (zimOcrIdentifyRes != null && "2003".equals(zimOcrIdentifyRes.Code)) {
            if (callback != null) {
                callback.onError("2003", responseMessage, "SERVER");
            }
            return;
        }

        // Unlike device init, sub codes are stored before validity is checked, so an invalid
        // response that has a ResultObject still updates the manager.
        if (zimOcrIdentifyRes != null && zimOcrIdentifyRes.ResultObject != null) {
            FaceVerifyManager.getInstance().putExtra(zimOcrIdentifyRes.ResultObject.RetCodeSub,
                    zimOcrIdentifyRes.ResultObject.RetMessageSub);
        }

        if (callback != null) {
            // A null parse result also lands in the else branch and reports "Z1042" with source
            // "SERVER".
            if (zimOcrIdentifyRes != null && zimOcrIdentifyRes.isValid()) {
                Map<String, Object> data = new HashMap<>();
                data.put("data", JSON.toJSONString(zimOcrIdentifyRes.ResultObject));
                callback.onSuccess(data);
            } else {
                callback.onError("Z1042", responseMessage, "SERVER");
            }
        }
    }

    @Override
    public void onError(int responseCode, String responseMessage, Object request, String requestUrl) {
        // Logged under the same event name as success, told apart by status "error" and the
        // numeric code.
        RecordService.getInstance().recordEvent(2, "zimOCRIdentify", "status",
                "error", "code", String.valueOf(responseCode), "errMsg", responseMessage);
        if (callback != null) {
            callback.onError(String.valueOf(responseCode), responseMessage, null);
        }
    }
}
