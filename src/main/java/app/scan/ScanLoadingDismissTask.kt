/*
 * Runnable that closes the loading dialog for its stored id when run.
 */
package app.scan

import app.common.LoadingDialogs

/**
 * Ends the loading dialog shown for a scan.
 */
class ScanLoadingDismissTask(private val dialogId: Int) : Runnable {
    override fun run() = LoadingDialogs.dismissDialog(dialogId)
}
