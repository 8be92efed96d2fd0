/*
 * Turns the result of a scan started with request code 1 into a ScanResult and delivers it once to
 * the callback held in ScanResultHolder, dismissing the recorded loading dialog first. A
 * cancelled, empty or unreadable result goes through reportFailure, so each handled request clears
 * the shared callback and dialog id and finishes the activity.
 */
package com.ralbetro.lib.hmsscan

import android.content.Intent
import android.os.Build
import androidx.activity.ComponentActivity
import app.common.MainThread
import app.util.TaskRunner
import app.scan.ScanLoadingDismissTask
import app.scan.ScanResultHolder
import com.huawei.hms.ml.scan.HmsScan
import compat.IntentExtras

class ScanHandleActivity:ComponentActivity() {
    companion object{
        const val NO_REQUEST = 0
    }
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for any other request code are ignored and leave the activity open.
        if (requestCode == 1) {
            // A cancelled scan or a missing Intent counts as a failure rather than being skipped.
            if(resultCode != RESULT_OK || data == null){
                reportFailure()
            }else{
                // API 33 and newer read the parcelable through a helper; older releases use
                // getParcelableExtra under the "SCAN_RESULT" key.
                val hmsScan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    IntentExtras.getScanResult(data) as HmsScan?
                } else {
                    data.getParcelableExtra<HmsScan>("SCAN_RESULT")
                }
                if(hmsScan != null){
                    val result = ScanResult(hmsScan.originalValue, ScanResult.STATUS_SUCCESS, ScanResult.CODE_SUCCESS)

                    // The callback and loading dialog id are cleared after delivery, so a later
                    // result cannot reach the same callback twice.
                    val dialogId =  ScanResultHolder.loadingDialogId
                    // Dismissal is posted to the main thread with no delay, only when a dialog id
                    // was recorded.
                    if(dialogId != null){
                        MainThread.runOnMainThread(ScanLoadingDismissTask(dialogId), 0)
                    }
                    ScanResultHolder.scanCallback?.onReceiveValue(result)
                    ScanResultHolder.scanCallback = null
                    ScanResultHolder.loadingDialogId = null

                    finish()
                } else {
                    reportFailure()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume, including a return from the scanner, posts a TaskRunner for this activity
        // with a 200 ms delay.
        MainThread.runOnMainThread(TaskRunner(19, this),200)
    }

    /**
     * Sends a failed result with no data, clears the pending callback and loading dialog id, then
     * closes.
     */
    fun reportFailure() {
        val result = ScanResult(null, ScanResult.STATUS_FAIL, ScanResult.CODE_FAIL)
        val dialogId = ScanResultHolder.loadingDialogId
        if (dialogId != null) {
            MainThread.runOnMainThread(ScanLoadingDismissTask(dialogId), 0)
        }
        ScanResultHolder.scanCallback?.onReceiveValue(result)
        ScanResultHolder.scanCallback = null
        ScanResultHolder.loadingDialogId = null
        finish()
    }
}
