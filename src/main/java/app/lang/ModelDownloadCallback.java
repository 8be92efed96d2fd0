/*
 * Routes the outcome of a FACE or QUALITY model fetch to every waiter registered under that kind
 * in FaceModelLoader.pendingCallbacks.
 */
package app.lang;

import com.dtf.face.network.APICallback;

public final class ModelDownloadCallback implements APICallback {
    /**
     * Any value other than 0 is treated as QUALITY.
     */
    public final int modelKind; // 0=FACE, 1=QUALITY

    public ModelDownloadCallback(int kind) {
        this.modelKind = kind;
    }

    @Override
    public final void onError(String errCode, String errMsg, String tag) {
        switch (modelKind) {
            case 0: FaceModelLoader.notifyError("FACE", errCode, errMsg, tag); break;
            default: FaceModelLoader.notifyError("QUALITY", errCode, errMsg, tag); break;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (modelKind) {
            case 0: { String path = (String) result; FaceModelLoader.notifySuccess("FACE"); break; }
            default: { String path = (String) result; FaceModelLoader.notifySuccess("QUALITY"); break; }
        }
    }
}
