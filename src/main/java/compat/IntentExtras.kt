package compat

import android.content.Intent
import com.huawei.hms.ml.scan.HmsScan

/**
 * Typed extras of result intents (API 33+ form).
 */
object IntentExtras {
    @JvmStatic
    fun getScanResult(intent: Intent): HmsScan? = intent.getParcelableExtra("SCAN_RESULT", HmsScan::class.java)
}
