/*
 * Two static helpers: a box blur that averages each ARGB channel over a square window clipped to
 * the bitmap, and a lookup from a liveness action code to its algorithm name.
 */
package faceverify;

import android.graphics.Bitmap;

/** Helpers of the scan page: the avatar blur and the liveness action names. */
public final class FaceUtils {
    private static final String[] ACTIONS = {"NoLiveness", "zfaceBlinkLiveness", "LeftYawLiveness", "RightYawLiveness", null,
            "LipMovementLiveness", "PhotinusLiveness", "NearFarLiveness", "EquipmentLiveness"};

    /** Box blur of the given radius; reuse writes into the bitmap itself when it is mutable. */
    public static Bitmap blur(Bitmap src, int radius, boolean reuse) {
        // Without reuse, or for an immutable bitmap, the blur works on an ARGB_8888 copy and the
        // source stays untouched.
        Bitmap out = reuse && src.isMutable() ? src : src.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth(), h = out.getHeight();
        // Reading from a separate input array keeps pixels that are already blurred out of later
        // averages.
        int[] in = new int[w * h], px = new int[w * h];
        out.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so n counts only real pixels: with radius 1,
                // a corner averages 4 pixels, not 9, and radius 0 leaves the colours unchanged.
                for (int dy = Math.max(0, y - radius); dy <= Math.min(h - 1, y + radius); dy++) {
                    for (int dx = Math.max(0, x - radius); dx <= Math.min(w - 1, x + radius); dx++) {
                        int c = in[dy * w + dx];
                        a += c >>> 24;
                        r += c >> 16 & 0xff;
                        g += c >> 8 & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                px[y * w + x] = a / n << 24 | r / n << 16 | g / n << 8 | b / n;
            }
        }
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** The algorithm name of an action code, "null" for an unknown code. */
    public static String getActionName(int action) {
        // Slot 4 is null, so code 4 maps to "null" just like out-of-range codes.
        return action >= 0 && action < ACTIONS.length && ACTIONS[action] != null ? ACTIONS[action] : "null";
    }
}
