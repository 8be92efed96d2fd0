/*
 * Builds a single-pick intent for the mode and reads back one Uri; the multi-pick contract borrows
 * its intent building and its type mapping.
 */
package activity.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import chooser.PickVisualMediaRequest

/**
 * Picks one image or video with the system photo picker (below API 33 the document picker, same types) and returns
 * its Uri, or null on cancel.
 */
open class PickVisualMediaContract : ActivityResultContract<PickVisualMediaRequest, Uri?>() {
    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
        val type = input.mode.mimeType
        // The spread copies the type array into the nullable-element array that
        // OpenDocumentContract takes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return OpenDocumentContract().createIntent(context, arrayOf<String?>(*mimeTypes(type)))
        val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
        // With no type set, the photo picker offers images and videos.
        if (type != null) intent.type = type
        return intent
    }

    /** The document picker's types for a photo-picker type: null stands for images and videos. */
    fun mimeTypes(type: String?): Array<String> = if (type != null) arrayOf(type) else arrayOf("image/*", "video/*")

    /**
     * Only RESULT_OK counts; the data Uri wins, else the first clip item, and an empty clip gives
     * null.
     */
    override fun parseResult(intent: Intent?, resultCode: Int): Uri? =
        intent.takeIf { resultCode == Activity.RESULT_OK }?.let { it.data ?: it.clipData?.takeIf { c -> c.itemCount > 0 }?.getItemAt(0)?.uri }
}
