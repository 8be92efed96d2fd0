package activity.result

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import chooser.ChooserResult

/**
 * Picks several images or videos with the system photo picker; an empty list on cancel.
 */
class LanguageDownloader : ActivityResultContract<ChooserResult, List<Uri>>() {
    override fun createIntent(context: Context, input: ChooserResult): Intent =
        FileChooserContract().createIntent(context, input)
            .putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, MediaStore.getPickImagesMaxLimit())

    override fun parseResult(intent: Intent?, resultCode: Int): List<Uri> =
        ImageCaptureContract().parseResult(intent, resultCode)
}
