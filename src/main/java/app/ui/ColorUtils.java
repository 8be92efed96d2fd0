/*
 * Converts CIE XYZ values to packed sRGB color ints and composites two ARGB colors with
 * source-over blending. blendArgb first works out the combined alpha, then hands each color
 * channel to blendChannel with that alpha. withAlpha replaces only the top byte of a packed color.
 */
package app.ui;

import android.graphics.Color;

public final class ColorUtils {
	public static final ThreadLocal<double[]> scratch = new ThreadLocal();
	
	
	/**
	 * Inputs are CIE XYZ on a 0..100 scale; the matrix gives linear
	 * sRGB (D65), and dividing by 100 brings it to 0..1.
	 */
	public static int xyzToRgb (double x, double y, double z) {
	    double d0;
	    double d1;
	    double d2;
	    double r = (((3.2406d * x) + ((-1.5372d) * y)) + ((-0.4986d) * z)) / 100.0d;
	    double g = ((((-0.9689d) * x) + (1.8758d * y)) + (0.0415d * z)) / 100.0d;
	    double b = ((0.0557d * x) + ((-0.204d) * y) + (1.057d * z)) / 100.0d;
	    // Applies the sRGB transfer curve: values at or below 0.0031308 are scaled by 12.92, and
	    // larger ones become 1.055·v^(1/2.4) − 0.055. For example, r = 0.5 gives 0.7492·1.055 −
	    // 0.055 ≈ 0.7354, which later rounds to 188 (0.7354·255 ≈ 187.5).
	    if (r > 0.0031308d) {
	        d0 = (Math.pow(r, 0.4166666666666667d) * 1.055d) - 0.055d;
	    } else {
	        d0 = r * 12.92d;
	    }
	    if (g > 0.0031308d) {
	        d1 = (Math.pow(g, 0.4166666666666667d) * 1.055d) - 0.055d;
	    } else {
	        d1 = g * 12.92d;
	    }
	    if (b > 0.0031308d) {
	        d2 = (Math.pow(b, 0.4166666666666667d) * 1.055d) - 0.055d;
	    } else {
	        d2 = b * 12.92d;
	    }
	    // XYZ outside the sRGB gamut yields channels below 0 or above 1, so each rounded byte is
	    // clamped into 0..255 before packing.
	    int r2 = Math.min(255, (int)Math.round(d0 * 255.0d));
	    if (r2 < 0) {
	        r2 = 0;
	    }
	    int g2 = Math.min(255, (int)Math.round(d1 * 255.0d));
	    if (g2 < 0) {
	        g2 = 0;
	    }
	    int b2 = Math.min(255, (int)Math.round(d2 * 255.0d));
	    if (b2 < 0) {
	        b2 = 0;
	    }
	    return Color.rgb(r2, g2, b2);
	}
	
	/**
	 * Composites {@code color1} over {@code color2}.
	 */
	public static int blendArgb (int color1, int color2) {
	    int alpha2 = Color.alpha(color2);
	    int alpha1 = Color.alpha(color1);
	    // Combined alpha is 255 − (255−a1)(255−a2)/255 in integer math. For two half-opaque colors
	    // (128 each), 127·127/255 = 63, which gives 192.
	    int newA = 255 - (255 - alpha1) * (255 - alpha2) / 255;
	    int newR = blendChannel(Color.red(color1), alpha1, Color.red(color2), alpha2, newA);
	    int newG = blendChannel(Color.green(color1), alpha1, Color.green(color2), alpha2, newA);
	    int newB = blendChannel(Color.blue(color1), alpha1, Color.blue(color2), alpha2, newA);
	    return Color.argb(newA, newR, newG, newB);
	}
	
	/**
	 * Returns a weighted average: c1 is weighted by a1 and c2 by a2·(255−a1)/255, all divided by
	 * outAlpha. For example, white at alpha 128 over black at alpha 128 with outAlpha 192 gives
	 * 255·255·128 / (192·255) = 170. When outAlpha is 0, both inputs are fully transparent and 0
	 * is returned, which avoids a division by zero.
	 */
	public static int blendChannel (int c1, int a1, int c2, int a2, int outAlpha) {
	    if (outAlpha == 0) {
	        return 0;
	    }
	    return ((255 - a1) * c2 * a2 + c1 * 255 * a1) / (outAlpha * 255);
	}
	
	
	/**
	 * Set the alpha component of {@code color} to be {@code alpha}.
	 */
	public static int withAlpha (int color, int alpha) {
	    if (alpha < 0 || alpha > 255) {
	        throw new IllegalArgumentException("alpha must be between 0 and 255.");
	    }
	    // Keeps the low 24 RGB bits and puts alpha in the top byte. An alpha of 128 or more makes
	    // the int negative, and that is still a valid packed ARGB value.
	    return (color & 0x00ffffff) | (alpha << 24);
	    
	}
}
