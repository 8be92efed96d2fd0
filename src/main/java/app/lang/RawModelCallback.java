package app.lang;

import com.dtf.face.network.APICallback;

/**
 * Passes the outcome of a RAW fetch to every callback waiting under RAW.
 */
public final class RawModelCallback implements APICallback {

    @Override
    public final void onError(String str, String str2, String str3) {
        FaceModelLoader.notifyError("RAW", str, str2, str3);
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        FaceModelLoader.notifySuccess("RAW");
    }
}
