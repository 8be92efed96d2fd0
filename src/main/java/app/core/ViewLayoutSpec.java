/*
 * Mutable layout values: nullable min/max bounds, size defaulting to wrap-content, translations,
 * and weight starting at -1.
 */
package app.core;

import android.view.ViewGroup;

public final class ViewLayoutSpec {
    public Float maxHeight;
    public Float maxWidth;
    public Float minHeight;
    public Float minWidth;
    public int size = ViewGroup.LayoutParams.WRAP_CONTENT;
    public float translationX;
    public float translationY;
    public float weight = -1.0f;
}
