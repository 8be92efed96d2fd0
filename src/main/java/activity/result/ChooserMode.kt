package activity.result

/**
 * What the visual-media picker offers: images only, images and videos, or videos only.
 */
sealed class ChooserMode(val mimeType: String?) {
    object ImageChooserMode : ChooserMode("image/*")
    object VideoChooserMode : ChooserMode(null)
    object AudioChooserMode : ChooserMode("video/*")
}
