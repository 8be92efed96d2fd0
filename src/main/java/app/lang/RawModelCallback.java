/*
 * Releases every waiter on the RAW model fetch, passing on success or the error details unchanged.
 */
package app.lang;

import com.dtf.face.network.APICallback;

public final class RawModelCallback implements APICallback {

    @Override
    public final void onError(String errCode, String errMsg, String tag) {
        FaceModelLoader.notifyError("RAW", errCode, errMsg, tag);
    }

    @Override
    public final void onSuccess(Object result) {
        String path = (String) result;
        FaceModelLoader.notifySuccess("RAW");
    }
}
