/*
 * Builds a multi-select document picker intent and turns its result into a de-duplicated list of
 * Uris, taken from both the single data Uri and the clip items.
 */
package activity.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens several documents of the given MIME types and returns their Uris; an empty list on cancel.
 */
class OpenMultipleDocumentsContract : ActivityResultContract<Array<String>, List<Uri>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent =
        Intent(Intent.ACTION_OPEN_DOCUMENT)
            .putExtra(Intent.EXTRA_MIME_TYPES, input)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            .setType("*/*")

    override fun parseResult(intent: Intent?, resultCode: Int): List<Uri> {
        if (intent == null || resultCode != Activity.RESULT_OK) return emptyList()
        // Insertion order is kept and repeats are dropped: data A with clip items A and B gives
        // [A, B].
        val uris = LinkedHashSet<Uri>()
        intent.data?.let { uris.add(it) }
        val clip = intent.clipData
        if (clip != null) for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { uris.add(it) }
        return uris.toList()
    }
}
