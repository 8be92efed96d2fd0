/*
 * Holds a zero constant and GlyphCheck, which asks a Paint whether its current typeface can render
 * the given string.
 */
package app.ui;

import android.graphics.Paint;

public final class TextSupport {
	public static final int DEFAULT_VALUE;
	
	static {
	    DEFAULT_VALUE = 0;
	    new ThreadLocal<>();
	}
	
	public static final class GlyphCheck {
	    public static boolean hasGlyph(Paint paint, String string) {
	        return paint.hasGlyph(string);
	    }
	}
}
