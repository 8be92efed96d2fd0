/*
 * Fetches IM credentials for accountId from the token API, then registers signalling and login
 * listeners on CallSignalManager and starts a non-forced NIM login. A response code other than
 * 800, or data that fails isValid, shows a toast and returns before any listener is added or login
 * is started. CancellationException is rethrown so that coroutine cancellation still propagates.
 * Any other exception is logged and its message is shown as a toast.
 */
package com.ralbetro.lib.nertc

import android.content.Context
import android.util.Log
import com.netease.nimlib.sdk.v2.auth.option.V2NIMLoginOption
import common.showToast
import config.LogConfig
import kotlin.coroutines.cancellation.CancellationException

suspend fun loginCoroutine(accountId: String, context: Context) {
    try {
        val result = CallSignalManager.tokenApi.getImToken(CallSignalManager.token, mapOf("accountId" to accountId, "sourceType" to "1"))
        // 800 is the only code treated as success, and any other code stops here before the data
        // is checked.
        if (result.code != 800) {
            context.showToast("获取用户失败")
            return
        }

        if (CallSignalManager.isValid(result.data)) {
            CallSignalManager.signallingListener = CallSignalManager.SignallingListener(context)
            CallSignalManager.signallingService.addSignallingListener(CallSignalManager.signallingListener)
            CallSignalManager.loginListener = CallSignalManager.LoginListener(context)
            CallSignalManager.loginService.addLoginListener(CallSignalManager.loginListener)
            // personId is set to the caller's accountId, not to the yunxinAccountId returned by
            // the API.
            CallSignalManager.personId = accountId
            CallSignalManager.loginService.login(
                result.data?.yunxinAccountId ?: "",
                result.data?.yunxinToken ?: "",
                V2NIMLoginOption().apply {
                    forceMode = false // 不强制登录
                },
                null,
                null
            )
            if (!LogConfig.silent) {
                Log.d("LogTool", "NIM logged in successfully")
            }
        }else{
            context.showToast("获取IM登录信息失败")
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        e.printStackTrace()
        Log.e("LogTool", e.message, e)
        context.showToast(e.message)
    }
}
