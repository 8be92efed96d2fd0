/*
 * Hooks into the permission library's interceptor calls to wrap a request with a tips dialog.
 * onRequest posts a ShowTipsDialogTask and registers an ActivityPauseListener before starting
 * PermissionFlow. The listener may later replace timer to show the dialog again, and onFinish
 * cancels timer and dismisses tipsDialog. onDenied can post a denial tips task before notifying
 * the callback, and onGranted hands its results and callback to ValueTransformer.notifyCallback.
 */
package app.permission2

import android.app.Activity
import android.app.Dialog
import android.util.Log
import app.common.MainThread
import app.ui.ValueTransformer
import config.LogConfig
import permissions.PermissionCallback
import permissions.PermissionFlow
import permissions.PermissionInterceptor
import com.netease.nimlib.l.ModeTaskRunnable
import java.util.ArrayList
import java.util.Timer

/**
 * Shows a tips dialog while permissions are requested. The dialog and its delayed re-show timer
 * are kept here so that onFinish can clear both.
 */
class TipsPermissionInterceptor(
    @JvmField val permissionNames: String,
    @JvmField val permissionTips: String,
    val needDeniedTips: Boolean,
    val onlyNotAskDeniedTips: Boolean
) : PermissionInterceptor {

    @JvmField
    var tipsDialog: Dialog?=null
    /**
     * ActivityPauseListener writes this after the activity pauses, and onFinish resets it to null.
     */
    @JvmField
    var timer: Timer ? = null

    /**
     * 转发授予结果
     */
    override fun onGranted(
        activity: Activity,
        allPermissions: ArrayList<String>,
        grantedPermissions: ArrayList<String>,
        allGranted: Boolean,
        callback: PermissionCallback?
    ) {
        ValueTransformer.notifyCallback(grantedPermissions, allGranted, callback)
    }

    /**
     * 取消计时器并关闭提示框
     */
    override fun onFinish(
        activity: Activity,
        allPermissions: ArrayList<String>
    ) {
        val logMsg = "PermissionInterceptor launchPermissionRequest allPermissions: $allPermissions"
        if (!LogConfig.silent) {
            Log.d("LogTool", logMsg)
        }
        // Cancelling here stops a pending 300 ms re-show timer from firing after the request has
        // finished.
        timer?.cancel()
        timer = null
        tipsDialog?.dismiss()
        tipsDialog = null
    }

    /**
     * 权限被拒绝：按配置显示拒绝提示，并通知回调
     */
    override fun onDenied(
        activity: Activity,
        allPermissions: ArrayList<String>,
        deniedPermissions: ArrayList<String>,
        doNotAskAgain: Boolean,
        callback: PermissionCallback?
    ) {
        val logMsg =
            "PermissionInterceptor deniedPermissionRequest needDeniedTips: $needDeniedTips, onlyNotAskDeniedTips: $onlyNotAskDeniedTips, doNotAskAgain: $doNotAskAgain, permissionNames: $permissionNames"
        if (!LogConfig.silent) {
            Log.d("LogTool", logMsg)
        }
        // Denial tips show only when needDeniedTips is set, and if onlyNotAskDeniedTips is also
        // set they also need doNotAskAgain. For example, the values true, true, false show
        // nothing, while true, false, false show the tips.
        if (needDeniedTips && (!onlyNotAskDeniedTips || doNotAskAgain)) {
            if (!permissionNames.isBlank() && !activity.isFinishing) {
                val task = ModeTaskRunnable(this, activity, allPermissions, 6)
                MainThread.runOnMainThread(task, 0L)
            }
        }
        // The caller's callback is notified whether or not tips were posted; the tips task only
        // runs later, on the main thread.
        callback?.onDenied(deniedPermissions)
    }

    /**
     * 显示权限说明提示框并发起权限请求
     */
    override fun onRequest(
        activity: Activity,
        allPermissions: ArrayList<String>,
        callback: PermissionCallback?
    ) {
        val logMsg = "PermissionInterceptor launchPermissionRequest permissionNames: $permissionNames"
        if (!LogConfig.silent) {
            Log.d("LogTool", logMsg)
        }
        // The request itself starts in every case; only the dialog and the pause listener depend
        // on permissionNames being non-blank.
        if (!permissionNames.isBlank()) {
            val tipsMsg = "PermissionInterceptor showRequestTipsDialog isFinishing: ${activity.isFinishing}"
            if (!LogConfig.silent) {
                Log.d("LogTool", tipsMsg)
            }
            if (!activity.isFinishing) {
                val task = ShowTipsDialogTask(this, activity)
                MainThread.runOnMainThread(task, 0L)
                // The pause listener is registered only when the dialog is posted, so no re-show
                // is scheduled for blank names or a finishing activity.
                activity.application.registerActivityLifecycleCallbacks(ActivityPauseListener(activity, this))
            }
        }
        //发起权限请求
        PermissionFlow.start(activity, allPermissions, this, callback)
    }
}
