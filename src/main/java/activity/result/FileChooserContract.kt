package activity.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import chooser.ChooserResult

/**
 * Picks one image or video with the system photo picker and returns its Uri, or null on cancel.
 */
open class FileChooserContract : ActivityResultContract<ChooserResult, Uri?>() {
    override fun createIntent(context: Context, input: ChooserResult): Intent {
        val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
        val type = input.mode.mimeType
        if (type != null) intent.type = type
        return intent
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Uri? =
        intent.takeIf { resultCode == Activity.RESULT_OK }?.let { it.data ?: it.clipData?.takeIf { c -> c.itemCount > 0 }?.getItemAt(0)?.uri }
}
