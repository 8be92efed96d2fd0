package chooser

import activity.result.ChooserMode

/**
 * A visual-media pick request: the media kind to offer.
 */
class ChooserResult {
    var mode: ChooserMode = ChooserMode.VideoChooserMode
}
