// Stand-in for the face SDK's document OCR entry; no OCR engine is present, so startOcr fails and the caller falls back to face verify.
package com.dtf.face.ocr.verify;

import android.content.Context;

import com.dtf.face.verify.IOcrResultCallback;

import java.util.Map;

public final class DTFOcrFacade {
    static IOcrResultCallback callback;

    private DTFOcrFacade() {
    }

    static void updateOcrCallback(IOcrResultCallback cb) {
        callback = cb;
    }

    static void startOcr(Context context, Map<String, String> params) {
        throw new UnsupportedOperationException("no OCR engine");
    }
}
