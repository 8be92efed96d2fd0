/*
 * Holds the chooser mode for a picker request. The mode is mutable and offers images and video
 * until it is changed.
 */
package chooser

import activity.result.ChooserMode

/**
 * A visual-media pick request: the media kind to offer.
 */
class PickVisualMediaRequest {
    var mode: ChooserMode = ChooserMode.ImageAndVideo
}
