package app.scan

import android.webkit.ValueCallback
import com.ralbetro.lib.hmsscan.ScanResult

/**
 * 扫码结果持有者
 */
object ScanResultHolder {
    /**
     * Process-wide state holding one request code and callback at a time.
     */
    @JvmField
    var requestCode: Int? = null
    @JvmField
    var scanCallback: ValueCallback<ScanResult>? = null
}
