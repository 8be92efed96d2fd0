/*
 * Runs permission requests one at a time. A request made while idle sets requesting and starts a
 * PermissionBuilder directly, while a request made during another is stored as a RequestTask in
 * pendingTasks. Each RequestCallbackImpl result calls launchNextTask, which starts the next stored
 * task or clears requesting when none is left. Because push and pop both act on the head of the
 * deque, stored tasks run newest first.
 */
package app.permission2

import android.content.Context
import android.util.Log
import config.LogConfig
import permissions.PermissionBuilder
import permissions.PermissionCallback
import permissions.PermissionUtils
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * 逐个执行权限请求，请求进行中时新的请求先暂存
 * */
object PermissionRequester {

    @Volatile
    var requesting = false
    /**
     * Example: A starts while idle, then B and C arrive and are pushed, giving [C, B]; when A
     * ends, C is popped first, then B.
     */
    @JvmField
    val pendingTasks = ConcurrentLinkedDeque<RequestTask>()

    fun launchNextTask() {
        if (pendingTasks.isEmpty()) {
            if (!LogConfig.silent) {
                Log.d("LogTool", "PermissionRequester isRequesting = false")
            }
            // The flag is cleared only here, so it stays set from the first request until the
            // queue drains; after that, new requests go straight to the builder again.
            requesting = false
            return
        }

        val task = pendingTasks.pop()
        val logMsg = "PermissionRequester launchNextTask ${(task.permissions ?: task.permission)}"
        if (!LogConfig.silent) {
            Log.d("LogTool", logMsg)
        }
        // A task carries either a list or a single permission. The list wins when both are set,
        // and a task with neither is skipped by recursing to the next one.
        if (!task.permissions.isNullOrEmpty()) {
            val requester = PermissionBuilder(task.context)
            requester.add(task.permissions)
            requester.interceptor = task.interceptor
            requester.request(RequestCallbackImpl(task.success, task.failed))
        } else if (!task.permission.isNullOrBlank()) {
            val requester = PermissionBuilder(task.context)
            // 同一权限不重复添加
            val permissions = requester.permissions
            if (!PermissionUtils.containsPermission(permissions, task.permission)) {
                permissions.add(task.permission)
            }
            requester.interceptor = task.interceptor
            requester.request(RequestCallbackImpl(task.success, task.failed))
        } else {
            launchNextTask()
        }
    }

    @JvmStatic
    fun requestPermission(
        context: Context,
        permission: String,
        success: Runnable?,
        failed: Runnable?,
        interceptor: TipsPermissionInterceptor?
    ) {
        val logMsg = "PermissionRequester requestPermission $permission"
        if (!LogConfig.silent) {
            Log.d("LogTool", logMsg)
        }
        // While busy, the arguments are stored unchanged with the single permission in the
        // permission slot, so launchNextTask takes its second branch for this task.
        if (requesting) {
            if (!LogConfig.silent) {
                Log.d("LogTool", "PermissionRequester isRequesting pushRequestTask")
            }
            pendingTasks.push(RequestTask(context, permission, null, success, failed, interceptor))
        } else {
            if (!LogConfig.silent) {
                Log.d("LogTool", "PermissionRequester XXPermissions request")
            }
            requesting = true
            val requester = PermissionBuilder(context)
            // 同一权限不重复添加
            val permissions = requester.permissions
            if (!PermissionUtils.containsPermission(permissions, permission)) {
                permissions.add(permission)
            }
            requester.interceptor = interceptor
            requester.request(RequestCallbackImpl(success, failed))
        }
    }

    @JvmStatic

    fun requestPermissions(
        context: Context,
        permissions: List<String>,
        success: Runnable?,
        failed: Runnable?,
        interceptor: TipsPermissionInterceptor?
    ) {
        val logMsg = "PermissionRequester requestPermissions $permissions"
        if (!LogConfig.silent) {
            Log.d("LogTool", logMsg)
        }
        if (requesting) {
            if (!LogConfig.silent) {
                Log.d("LogTool", "PermissionRequester isRequesting pushRequestTask")
            }
            pendingTasks.push(RequestTask(context, null, permissions, success, failed, interceptor))
        } else {
            if (!LogConfig.silent) {
                Log.d("LogTool", "PermissionRequester XXPermissions request")
            }
            requesting = true
            val requester = PermissionBuilder(context)
            requester.add(permissions)
            requester.interceptor = interceptor
            requester.request(RequestCallbackImpl(success, failed))
        }
    }

    class RequestCallbackImpl(
        val successCallback: Runnable?,
        val failedCallback: Runnable?
    ) : PermissionCallback {

        /**
         * The queue advances here only when everything was granted. Otherwise it advances only
         * through onDenied.
         */
        override fun onGranted(allPermissions: ArrayList<String>, allGranted: Boolean) {
            if (allGranted) {
                // The success callback runs before the queue advances. A request it makes
                // therefore sees requesting still set, is pushed, and is then popped first by
                // launchNextTask.
                successCallback?.run()
                launchNextTask()
            }
        }

        override fun onDenied(deniedPermissions: ArrayList<String>) {
            // Any denial, whether partial or full, runs the failure callback and then starts the
            // next stored task.
            failedCallback?.run()
            launchNextTask()
        }
    }
}
