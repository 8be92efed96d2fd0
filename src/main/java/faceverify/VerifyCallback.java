/*
 * Handles the answer to a validate request. onSuccess parses the result's "data" string into a
 * ZimValidateRes.ResultObject and branches on ValidateResult. Every branch first logs a verifyEnd
 * event with the time elapsed since startTime, then calls the ValidateCallback stored in params.
 */
package faceverify;

import callback.ValidateCallback;

import com.alibaba.fastjson.JSON;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.APICallback;
import com.dtf.face.network.model.ZimValidateRes;

import java.util.Map;

import request.ValidateRequest;

/**
 * The validate answer: "PASS" -> onSuccess, "NEXT" -> onNextVerify, else onValidateFail with the server's sub-code;
 * errors marked "SERVER" -> onServerError, others -> onError. All go to params["zimValidateCallback"].
 */
public final class VerifyCallback implements APICallback<Map<String, Object>> {
    public final ValidateRequest request;
    public final long startTime;
    public final Map params;

    public VerifyCallback(ValidateRequest request, long startTime, Map params) {
        this.request = request;
        this.startTime = startTime;
        this.params = params;
    }

    private ValidateCallback listener() {
        // cost is wall-clock milliseconds since startTime: a request started at 1000 and answered
        // at 1850 logs "850".
        RecordService.getInstance().recordEvent(2, "verifyEnd", "cost", String.valueOf(System.currentTimeMillis() - startTime));
        return (ValidateCallback) params.get("zimValidateCallback");
    }

    @Override
    public void onSuccess(Map<String, Object> result) {
        String data = (String) result.get("data");
        ZimValidateRes.ResultObject r = JSON.parseObject(data, ZimValidateRes.ResultObject.class);
        ValidateCallback l = listener();
        if ("PASS".equals(r.ValidateResult)) {
            l.onSuccess();
        } else if ("NEXT".equals(r.ValidateResult)) {
            // Every NEXT answer reports the fixed code 3003 together with the server's
            // sub-message.
            l.onNextVerify(3003, r.RetMessageSub);
        } else {
            l.onValidateFail(r.RetCodeSub, r.RetMessageSub, data);
        }
    }

    @Override
    public void onError(String code, String msg, String extra) {
        // Only the exact extra "SERVER" routes to onServerError; null or any other value goes to
        // onError.
        if ("SERVER".equals(extra)) {
            listener().onServerError(code, msg);
        } else {
            listener().onError(code, msg);
        }
    }
}
