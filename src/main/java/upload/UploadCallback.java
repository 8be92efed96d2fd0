/*
 * Records the outcome of one upload call in a map the caller supplies, setting result to true or
 * false and msg to any non-empty error text, then wakes every thread waiting on the caller's lock.
 */
package upload;

import android.text.TextUtils;

import com.dtf.face.network.APICallback;

import java.util.HashMap;
import java.util.Map;

public final class UploadCallback implements APICallback {

    public final Map results;

    public final Object lock;

    public UploadCallback(HashMap<String, Object> results, Object lock) {
        this.results = results;
        this.lock = lock;
    }

    public final void onError(String errorCode, String errorMsg, String extra) {
        results.put("result", false);
        // An empty or null message leaves msg absent, so the waiter reads null for it.
        if (!TextUtils.isEmpty(errorMsg)) {
            results.put("msg", errorMsg);
        }
        synchronized (lock) {
            try {
                lock.notifyAll();
            } catch (Throwable ignore) {
            }
        }
    }

    public final void onSuccess(Object response) {
        Map result = (Map) response;
        results.put("result", true);
        synchronized (lock) {
            try {
                lock.notifyAll();
            } catch (Throwable ignore) {
            }
        }
    }

}
