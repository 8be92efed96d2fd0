package activity.result

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import chooser.ChooserResult

/**
 * Picks several images or videos with the system photo picker (below API 33 the document picker, same types); an
 * empty list on cancel.
 */
class LanguageDownloader : ActivityResultContract<ChooserResult, List<Uri>>() {
    override fun createIntent(context: Context, input: ChooserResult): Intent =
        if (Build.VERSION.SDK_INT < 33) ImageCaptureContract().createIntent(context, FileChooserContract().mimeTypes(input.mode.mimeType))
        else FileChooserContract().createIntent(context, input)
            .putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, MediaStore.getPickImagesMaxLimit())

    override fun parseResult(intent: Intent?, resultCode: Int): List<Uri> =
        ImageCaptureContract().parseResult(intent, resultCode)
}
