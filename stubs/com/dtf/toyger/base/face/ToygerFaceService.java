// Stand-in for the face SDK's native detection engine: tips and the capture computed from the frames' brightness.
package com.dtf.toyger.base.face;

import android.content.Context;
import android.graphics.Rect;

import java.util.HashMap;
import java.util.Map;

public class ToygerFaceService {
    /** Good frames in a row that make the capture. */
    public static final int GOOD_FRAMES = 3;
    private static final int GRID = 16;
    public ToygerFaceCallback callback;
    public final Map<Integer, String> nativeState = new HashMap<>();
    public boolean released;
    private int good;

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
        good = 0;
    }

    public void release() {
        released = true;
        callback = null;
    }

    /**
     * Looks at the luminance of an NV21 frame on a 16x16 grid. Mean below 40: prompt 8 (too dark). The face is the box
     * of cells 40 brighter than the border ring: none gives 1 (no face), under 10% of the frame 2 (too far), over 60%
     * 3 (too close), centre off by more than a fifth 4 (not centred); otherwise prompt 0, and GOOD_FRAMES such frames
     * in a row complete the capture.
     */
    public void processImage(byte[] nv21, int w, int h, int rot) {
        ToygerFaceCallback cb = callback;
        if (cb == null || nv21 == null || nv21.length < w * h) {
            return;
        }
        float[] cell = new float[GRID * GRID];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                cell[y * GRID / h * GRID + x * GRID / w] += nv21[y * w + x] & 0xff;
            }
        }
        float mean = 0, border = 0;
        for (int i = 0; i < cell.length; i++) {
            cell[i] /= (float) w * h / cell.length;
            mean += cell[i] / cell.length;
            int gx = i % GRID, gy = i / GRID;
            border += gx == 0 || gy == 0 || gx == GRID - 1 || gy == GRID - 1 ? cell[i] / (4 * GRID - 4) : 0;
        }
        int left = GRID, top = GRID, right = -1, bottom = -1;
        for (int i = 0; i < cell.length; i++) {
            if (cell[i] > border + 40) {
                left = Math.min(left, i % GRID);
                right = Math.max(right, i % GRID);
                top = Math.min(top, i / GRID);
                bottom = Math.max(bottom, i / GRID);
            }
        }
        float area = right < 0 ? 0 : (right - left + 1f) * (bottom - top + 1) / cell.length;
        float off = Math.max(Math.abs(left + right + 1 - GRID), Math.abs(top + bottom + 1 - GRID)) / 2f;
        int prompt = mean < 40 ? 8 : right < 0 ? 1 : area < 0.1f ? 2 : area > 0.6f ? 3 : off > GRID / 5f ? 4 : 0;
        good = prompt == 0 ? good + 1 : 0;
        if (good >= GOOD_FRAMES) {
            good = 0;
            cb.onComplete(nv21, w, h, rot, new Rect(left * w / GRID, top * h / GRID, (right + 1) * w / GRID, (bottom + 1) * h / GRID));
        } else {
            cb.onStateUpdated(prompt, 0);
        }
    }
}
