/*
 * Fixed picker modes, each holding the MIME filter it passes on.
 */
package activity.result

/**
 * What the visual-media picker offers: images only, images and videos, or videos only.
 */
sealed class ChooserMode(val mimeType: String?) {
    object ImageOnly : ChooserMode("image/*")
    /**
     * Null means no single type, so both kinds are offered.
     */
    object ImageAndVideo : ChooserMode(null)
    object VideoOnly : ChooserMode("video/*")
}
