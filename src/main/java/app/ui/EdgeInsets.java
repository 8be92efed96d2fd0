/*
 * Immutable four-sided inset value with value equality and conversion to and from
 * android.graphics.Insets. Every path through of, max and from maps all-zero insets to the shared
 * EMPTY instance. The public constructor always allocates a new object, so callers must compare
 * with equals rather than identity.
 */
package app.ui;

import android.graphics.Insets;

public final class EdgeInsets {
	public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);
	/**
	 *  left offset.
	 */
	public final int left;
	
	/**
	 *  top offset.
	 */
	public final int top;
	
	/**
	 *  right offset.
	 */
	public final int right;
	
	/**
	 *  bottom offset.
	 */
	public final int bottom;
	
	public static final class InsetsFactory {
	    public static Insets of(int left, int top, int right, int bottom) {
	        return Insets.of(left, top, right, bottom);
	    }
	}
	
	public EdgeInsets (int left, int top, int right, int bottom) {
	    this.left = left;
	    this.top = top;
	    this.right = right;
	    this.bottom = bottom;
	}
	
	/**
	 * Takes the per-side maximum. For example, (10,0,5,0) and (4,8,5,0) give (10,8,5,0).
	 */
	public static EdgeInsets max(EdgeInsets a, EdgeInsets b) {
	    return of(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
	}
	
	public static EdgeInsets of(int left, int top, int right, int bottom) {
	    if (left == 0 && top == 0 && right == 0 && bottom == 0) {
	        return EMPTY;
	    }
	    return new EdgeInsets(left, top, right, bottom);
	}
	
	public static EdgeInsets from(Insets insets) {
	    return of(insets.left, insets.top, insets.right, insets.bottom);
	}
	
	public final Insets toPlatform() {
	    return InsetsFactory.of(this.left, this.top, this.right, this.bottom);
	}
	
	@Override
	public final boolean equals(Object obj) {
	    if (this == obj) {
	        return true;
	    }
	    // The exact class match means only EdgeInsets instances can be equal; a platform Insets
	    // with the same sides is not.
	    if (obj == null || EdgeInsets.class != obj.getClass()) {
	        return false;
	    }
	    EdgeInsets insets = (EdgeInsets) obj;
	    return this.bottom == insets.bottom && this.left == insets.left && this.right == insets.right && this.top == insets.top;
	}
	
	@Override
	public final int hashCode() {
	    // Combines the sides in the order left, top, right, bottom with multiplier 31, which keeps
	    // it consistent with equals. For example, (1,2,3,4) hashes to ((1·31+2)·31+3)·31+4 =
	    // 31810.
	    return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
	}
	
	@Override
	public final String toString() {
	    return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + '}';
	}
}
