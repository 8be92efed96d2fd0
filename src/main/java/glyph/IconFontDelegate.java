/*
 * Declares an empty final class, with no fields or methods, in the glyph package.
 */
package glyph;

public final class IconFontDelegate {
}
