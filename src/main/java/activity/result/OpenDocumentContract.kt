/*
 * Contract that opens the system document picker filtered by MIME types and yields the chosen
 * document Uri, or null when the user cancels.
 */
package activity.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * An [ActivityResultContract] to prompt the user to open a document, receiving its contents
 * as a `content://` `Uri`.
 */
class OpenDocumentContract : ActivityResultContract<Array<String?>, Uri?>() {
    /**
     * @param input an array of MIME types to search for.
     */
    override fun createIntent(context: Context, input: Array<String?>): Intent {
        // The type is the wildcard so that EXTRA_MIME_TYPES alone does the filtering.
        return Intent(Intent.ACTION_OPEN_DOCUMENT)
                .putExtra(Intent.EXTRA_MIME_TYPES, input)
                .setType("*/*")
    }

    override fun getSynchronousResult(context: Context, input: Array<String?>): SynchronousResult<Uri?>? {
        return null
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Uri? {
        // Null unless the result code is RESULT_OK; otherwise the returned Intent's data Uri.
        return intent.takeIf { resultCode == Activity.RESULT_OK }?.data
    }
}
