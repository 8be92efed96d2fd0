/*
 * Opened when a notification is tapped. In onCreate and onNewIntent it acknowledges the message to
 * Getui. It then rebuilds the message from the "msg" and "msgInfo" intent extras as bizInfo and
 * msgInfo maps, and hands it to the listener or queues it. When this activity is the task root, it
 * also starts the app's launch activity. It then finishes itself.
 */
package com.ralbetro.lib.getuipush

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import app.logging.LogTool

import com.igexin.sdk.PushManager

import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.UUID

/** 点击通知栏启动应用入口 */
class GeTuiPushActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleOfflineMessage(intent)
        // It finishes only if it is not already finishing, so no visible screen remains after the
        // message is handled.
        if (!isFinishing) finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleOfflineMessage(intent)
        if (!isFinishing) finish()
    }

    private fun handleOfflineMessage(intent: Intent?) {
        val taskId = intent?.getStringExtra("gttask") ?: ""
        val actionId = intent?.getStringExtra("gtaction") ?: ""
        try {
            // 生成离线消息回执所需的 messageid
            val clientId = PushManager.getInstance().getClientid(this)
            // The message id is the MD5 of taskId, the client id and a random UUID without dashes,
            // written as hex via BigInteger. Leading zero digits are dropped, so a digest starting
            // with byte 0x0a gives a hex string starting with "a", shorter than 32 characters.
            val messageId = UUID.randomUUID().toString()
            val id = taskId + clientId + messageId.replace("-", "")
            val md5 = MessageDigest.getInstance("MD5")
            val digest = md5.digest(id.toByteArray(StandardCharsets.UTF_8))
            val messageHex = BigInteger(1, digest).toString(16)
            LogTool.pushLog("离线消息 taskid: $taskId actionid: $actionId messageid: $messageHex")
            // Feedback is sent only when gtaction is present. A non-numeric action makes toInt
            // throw, and that error, like any other here, is caught so that reading the extras
            // below still runs.
            if (!actionId.isBlank()) {
                PushManager.getInstance()
                    .sendFeedbackMessage(this, taskId, messageHex, actionId.toInt())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val mapType = object : TypeToken<Map<String, Any>>() {}.type
        val bizInfoJson = intent?.getStringExtra("msg") ?: ""
        // A missing, null or malformed extra gives an empty map.
        val bizInfo: Map<String, Any> = try { Gson().fromJson(bizInfoJson, mapType) } catch (e: JsonSyntaxException) { null } ?: emptyMap()
        val msgInfoJson = intent?.getStringExtra("msgInfo") ?: ""
        val msgInfo: Map<String, Any> = try { Gson().fromJson(msgInfoJson, mapType) } catch (e: JsonSyntaxException) { null } ?: emptyMap()
        LogTool.pushLog("离线消息 bizInfo: $bizInfoJson \n msgInfo: $msgInfoJson")
        val message = mapOf(
            "bizInfo" to bizInfo,
            "msgInfo" to msgInfo
        )
        // Without a listener, the message is queued in pendingMessages and pendingClicks instead of
        // reaching onEvent and onNotify.
        LogTool.listener.get()?.onEvent(message) ?: LogTool.pendingMessages.add(message)
        LogTool.listener.get()?.onNotify(message) ?: LogTool.pendingClicks.add(message)
        // When this activity is the root of its task, nothing of the app lies beneath it, so the
        // launch activity is started to open the app.
        if (isTaskRoot) packageManager.getLaunchIntentForPackage(packageName)
            ?.let { startActivity(it) }
    }
}
