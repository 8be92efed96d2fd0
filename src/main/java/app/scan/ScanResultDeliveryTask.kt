package app.scan

import app.common.LoadingDialogs

/**
 * Ends the loading dialog shown for a scan; the request code is that dialog's id.
 */
class ScanResultDeliveryTask(private val code: Int) : Runnable {
    override fun run() = LoadingDialogs.dismissDialog(code)
}
