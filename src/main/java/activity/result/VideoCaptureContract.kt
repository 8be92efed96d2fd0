/*
 * Contract that asks a camera app to record video into a caller-supplied Uri and reports success
 * as a Boolean.
 */
package activity.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

class VideoCaptureContract : ActivityResultContract<Any?, Any?>() {
    override fun createIntent(context: Context, input: Any?): Intent {
        // Input must be a Uri; any other value, null included, makes this cast throw.
        val uri = input as Uri
        return Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
    }

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? {
        return null
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Any {
        return resultCode == Activity.RESULT_OK
    }
}
