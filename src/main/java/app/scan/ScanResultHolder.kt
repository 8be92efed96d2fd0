package app.scan

import android.webkit.ValueCallback
import com.ralbetro.lib.hmsscan.ScanResult

/**
 * 扫码结果持有者
 */
object ScanResultHolder {
    /**
     * Process-wide state holding one scan's loading dialog id and callback at a time.
     */
    @JvmField
    var loadingDialogId: Int? = null
    @JvmField
    var scanCallback: ValueCallback<ScanResult>? = null
}
