// Stand-in for the face SDK's native detection engine (bare: keeps its inputs; detection belongs to the scan session stand-in).
package com.dtf.toyger.base.face;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ToygerFaceService {
    public ToygerFaceCallback callback;
    public final Map<Integer, String> nativeState = new HashMap<>();
    public boolean released;

    public boolean init(Context context, boolean isH5, ToygerFaceCallback cb) {
        this.callback = cb;
        this.released = false;
        return true;
    }

    public void updateNativeState(int code, String value) {
        nativeState.put(code, value);
    }

    public void reset() {
        nativeState.clear();
    }

    public void release() {
        released = true;
        callback = null;
    }
}
