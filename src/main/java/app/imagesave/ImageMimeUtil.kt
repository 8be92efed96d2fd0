/*
 * Decides whether a string is an image MIME type or one of six listed image file extensions.
 */
package app.imagesave

internal object ImageMimeUtil {
    @JvmStatic
    fun isImageMime(mime: String): Boolean {
        return mime.startsWith("image") || mime == ".jpg" || mime == ".jpeg" || mime == ".png" || mime == ".webp"
                || mime == ".gif" || mime == ".bmp"
    }
}
