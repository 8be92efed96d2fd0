/*
 * Asks the camera app to write a photo to a caller-supplied Uri and reports only whether it
 * succeeded.
 */
package activity.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

/**
 * Takes a picture into the given Uri; true when the camera saved it.
 */
class TakePictureContract : ActivityResultContract<Uri, Boolean>() {
    override fun createIntent(context: Context, input: Uri): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input)

    /**
     * The result intent is ignored; the photo is already at the input Uri.
     */
    override fun parseResult(intent: Intent?, resultCode: Int): Boolean = resultCode == Activity.RESULT_OK
}
