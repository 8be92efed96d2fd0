/*
 * Answers the scanner's gallery pick, then passes the scanner's own result code and intent on to
 * the handler for the scan intent it started. That order matters: the handler can only get what
 * the scanner set in answer to the pick.
 */
package run.steps

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.huawei.hms.hmsscankit.ScanKitActivity
import com.ralbetro.lib.hmsscan.ScanHandleActivity
import org.robolectric.Shadows.shadowOf
import run.AppRun
import run.Page
import java.io.File

/**
 * `@pick('QR_CODE:text')`, `@pick('CODE_128:text')` (any ZXing format), `@pick('none')` or `@pick('cancel')`: the scan
 * screen the app opened is handed a PNG of that code, a blank PNG, or no picture. Needs real pixels: robolectric.graphicsMode=NATIVE.
 */
class Pick : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val handler = page.open(ScanHandleActivity::class.java)
        val scanner = page.open(ScanKitActivity::class.java)
        // The newest GET_CONTENT intent; if none was started, last throws NoSuchElementException.
        val pick = page.intents.last { it.action == Intent.ACTION_GET_CONTENT }
        if (arg == "cancel") shadowOf(scanner).receiveResult(pick, Activity.RESULT_CANCELED, null)
        else shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image(page, arg!!))))
        val scan = page.intents.last { it.component?.className == ScanKitActivity::class.java.name }
        shadowOf(handler).receiveResult(scan, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        page.idle()
    }

    private fun image(page: Page, arg: String): File {
        // Splits at the first colon only, so 'QR_CODE:a:b' encodes 'a:b'; an argument with no
        // colon leaves no text part and the destructuring throws.
        val (format, text) = if (arg == "none") listOf("QR_CODE", "") else arg.split(":", limit = 2)
        // Empty text skips encoding, so the picture falls back to 300 by 150, all white.
        val m = if (text.isEmpty()) null else MultiFormatWriter().encode(text, BarcodeFormat.valueOf(format), 300, 150)
        val w = m?.width ?: 300
        val h = m?.height ?: 150
        // Row-major: index it is column it % w and row it / w, so with w = 300, index 301 is pixel
        // (1, 1).
        val pixels = IntArray(w * h) { if (m != null && m[it % w, it / w]) Color.BLACK else Color.WHITE }
        return File(page.app.cacheDir, "code.png").also { f ->
            f.outputStream().use { Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
