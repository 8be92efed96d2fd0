/*
 * Routes a multi-pick request by API level and reuses the document contract's result parsing, so
 * both paths give the same list shape.
 */
package activity.result

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import chooser.PickVisualMediaRequest

/**
 * Picks several images or videos with the system photo picker (below API 33 the document picker, same types); an
 * empty list on cancel.
 */
class PickMultipleVisualMediaContract : ActivityResultContract<PickVisualMediaRequest, List<Uri>>() {
    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) OpenMultipleDocumentsContract().createIntent(context, PickVisualMediaContract().mimeTypes(input.mode.mimeType))
        else PickVisualMediaContract().createIntent(context, input)
            .putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, MediaStore.getPickImagesMaxLimit())

    override fun parseResult(intent: Intent?, resultCode: Int): List<Uri> =
        OpenMultipleDocumentsContract().parseResult(intent, resultCode)
}
