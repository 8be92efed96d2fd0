/*
 * Singleton holder for the captured NV21 face frame and an ARGB bitmap built from it on first
 * request. SessionState.onComplete clears it, stores the frame fields, then calls toBitmap. Later
 * calls return the cached bitmap, whatever their arguments, until clear drops it or the bitmap is
 * recycled.
 */
package app.session;

import android.graphics.Bitmap;

/** The best face frame of the scan (NV21) and its upright bitmap, made once. */
public final class FaceImageHolder {
    public static final FaceImageHolder INSTANCE = new FaceImageHolder();
    public byte[] frameData;
    public int frameWidth;
    public int frameHeight;
    public int frameRotation;
    public Bitmap cachedBitmap;

    /** The NV21 frame turned by rot degrees as an ARGB bitmap, cached; null without data. */
    public Bitmap toBitmap(int w, int h, int rot, byte[] nv21) {
        // NV21 needs w*h luma bytes plus w*h/2 interleaved V/U bytes, so 640x480 needs at least
        // 460800 bytes.
        if (nv21 == null || w <= 0 || h <= 0 || nv21.length < w * h * 3 / 2) {
            return null;
        }
        if (cachedBitmap == null || cachedBitmap.isRecycled()) {
            boolean turned = rot == 90 || rot == 270;
            int ow = turned ? h : w;
            int[] px = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Each 2x2 block of luma shares one V,U pair: for x=5, y=3 on a 640-wide
                    // frame, uv = 307200 + 1*640 + 4.
                    int uv = w * h + (y >> 1) * w + (x & ~1);
                    int l = nv21[y * w + x] & 0xff, v = (nv21[uv] & 0xff) - 128, u = (nv21[uv + 1] & 0xff) - 128;
                    int r = clamp(l + 1.402f * v), g = clamp(l - 0.344f * u - 0.714f * v), b = clamp(l + 1.772f * u);
                    // Rotation is clockwise. At 90, pixel (x, y) lands at (h-1-y, x) in an output
                    // h wide; rotations other than 90, 180 and 270 copy unturned.
                    int tx = rot == 90 ? h - 1 - y : rot == 180 ? w - 1 - x : rot == 270 ? y : x;
                    int ty = rot == 90 ? x : rot == 180 ? h - 1 - y : rot == 270 ? w - 1 - x : y;
                    px[ty * ow + tx] = 0xff000000 | r << 16 | g << 8 | b;
                }
            }
            cachedBitmap = Bitmap.createBitmap(px, ow, turned ? w : h, Bitmap.Config.ARGB_8888);
        }
        return cachedBitmap;
    }

    private static int clamp(float c) {
        return c < 0 ? 0 : c > 255 ? 255 : (int) c;
    }

    public void clear() {
        frameData = null;
        cachedBitmap = null;
    }

    /** A short description of the kept frame for the event log. */
    public String getFrameInfo() {
        return frameData == null ? "noFrame" : frameWidth + "x" + frameHeight + "@" + frameRotation;
    }
}
