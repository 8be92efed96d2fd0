/*
 * Forwards a fixed, caller-supplied map to an APICallback on success, ignoring the response
 * entirely. On failure it passes the numeric error code through as a string.
 */
package app.verify.callback;

import facadeverify.ResultCallback;

import com.dtf.face.network.APICallback;

import java.util.Map;

/**
 * 透传包装 - 成功时将预先给定的数据交给 APICallback
 */
public final class PassThroughCallback implements ResultCallback {

    public final APICallback callback;
    /**
     * Raw Map handed to onSuccess as is; the same instance is delivered on every success call.
     */
    public final Map resultData;

    public PassThroughCallback(APICallback callback, Map resultData) {
        this.callback = callback;
        this.resultData = resultData;
    }

    @Override
    public void onSuccess(int responseCode, String responseMessage, Object request, String requestUrl) {
        // Response code and body are not inspected, so any success counts.
        if (callback != null) {
            callback.onSuccess(resultData);
        }
    }

    @Override
    public void onError(int responseCode, String responseMessage, Object request, String requestUrl) {
        if (callback != null) {
            callback.onError(String.valueOf(responseCode), responseMessage, null);
        }
    }
}
