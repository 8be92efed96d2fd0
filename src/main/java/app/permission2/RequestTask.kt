/*
 * Holds one stored permission request until PermissionRequester.launchNextTask starts it.
 */
package app.permission2

import android.content.Context

data class RequestTask(
    val context: Context,
    val permission: String?,
    val permissions: List<String>?,
    val success: Runnable?,
    val failed: Runnable?,
    val interceptor: TipsPermissionInterceptor?
)
