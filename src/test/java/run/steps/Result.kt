/*
 * Takes the next intent the page's activity started for a result, throwing if there is none, and
 * answers it through Robolectric's receiveResult: 'cancel' with RESULT_CANCELED, anything else
 * with RESULT_OK.
 */
package run.steps

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Shadows.shadowOf
import run.AppRun
import run.Page

/**
 * `@result('cancel')`, `@result('ok')` or `@result('uri')`: the activity the app started for a result answers.
 * A camera ('ok') first writes a picture into the app's output Uri.
 */
class Result : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val request = shadowOf(page.activity).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        val output = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        // Writes only when the request carried MediaStore.EXTRA_OUTPUT.
        if (arg == "ok" && output != null) page.app.contentResolver.openOutputStream(output)!!.use { it.write("picture".toByteArray()) }.also { page.log.add("camera wrote into $output") }
        val data = if (arg == "ok" || arg == "cancel") null else Intent().setData(Uri.parse(arg))
        shadowOf(page.activity).receiveResult(request, if (arg == "cancel") Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
    }
}
