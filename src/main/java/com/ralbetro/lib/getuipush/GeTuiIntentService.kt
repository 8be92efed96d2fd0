/*
 * Receives Getui push callbacks and passes them on through LogTool. The client id is stored in
 * LogTool.pushToken and sent to the listener. Transmit and notification payloads go through
 * parseMessage, which returns a JSON map. In that map, string-valued bizInfo and msgInfo fields
 * are parsed again into nested maps. Arrived and clicked notifications go to the listener's
 * onEvent and onNotify, and are queued in pendingMessages or pendingClicks when no listener is
 * attached. Transmit messages are only acknowledged and logged.
 */
package com.ralbetro.lib.getuipush

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import android.content.Context
import android.util.Log

import app.logging.LogTool

import com.igexin.sdk.GTIntentService
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTPushMessage
import com.igexin.sdk.message.GTTransmitMessage

/** 个推推送服务 */
class GeTuiIntentService : GTIntentService() {

    override fun onReceiveServicePid(context: Context?, pid: Int) {}

    override fun onReceiveClientId(context: Context?, clientId: String?) {
        LogTool.pushLog("onReceiveClientId -> clientid = $clientId")
        val token = clientId ?: ""
        LogTool.pushToken = token
        // The client id is handed to the listener through onClientId; a null id becomes an empty
        // string.
        LogTool.listener.get()?.onClientId(token)
    }

    override fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage) {

        // The feedback with code 60001 is sent before parsing, so it is reported even when the
        // payload cannot be parsed.
        PushManager.getInstance()
            .sendFeedbackMessage(context, msg.taskId, msg.messageId, 60001)
        val extras: Map<String, Any?> = parseMessage(msg)
        LogTool.pushLog("onReceiveMessageData -> ${Gson().toJson(extras)}")
    }

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {
        LogTool.pushLog("onReceiveOnlineState -> online = $online")
    }

    override fun onReceiveCommandResult(context: Context?, message: GTCmdMessage?) {}

    override fun onNotificationMessageArrived(context: Context?, msg: GTNotificationMessage) {
        val extras: Map<String, Any?> = parseMessage(msg)
        LogTool.pushLog("onNotificationMessageArrived -> ${Gson().toJson(extras)}")
        // With no listener attached, the message is kept in pendingMessages instead of being dropped.
        LogTool.listener.get()?.onEvent(extras) ?: LogTool.pendingMessages.add(extras)
    }

    override fun onNotificationMessageClicked(context: Context?, msg: GTNotificationMessage) {
        // Clicking a notification resets the app badge count to 0 before the message is handled.
        PushManager.getInstance()
            .setBadgeNum(context, 0)
        val extras: Map<String, Any?> = parseMessage(msg)
        LogTool.pushLog("onNotificationMessageClicked -> ${Gson().toJson(extras)}")
        // With no listener attached, the message is kept in pendingClicks instead of being dropped.
        LogTool.listener.get()?.onNotify(extras) ?: LogTool.pendingClicks.add(extras)
    }

    companion object {

        /**
         * Transmit payload bytes are decoded as UTF-8, and notification payloads are used as
         * strings. A blank notification payload gives an empty map, and so does a transmit message
         * with a null payload or any other message type. For example, the payload
         * {"bizInfo":"{\"id\":1}"} becomes a map whose bizInfo is itself a map holding id as 1.0,
         * because Gson reads untyped numbers as Double.
         */
        private fun parseMessage(message: GTPushMessage): Map<String, Any?> {
            val input: String
            if (message is GTTransmitMessage && message.payload != null) {
                input = String(message.payload, Charsets.UTF_8)
            } else if (message is GTNotificationMessage) {
                val payload = message.payload
                if (payload.isNullOrEmpty() || payload.isBlank()) {
                    return emptyMap()
                }
                input = payload
            } else {
                return emptyMap()
            }
            return try {
                // Empty input or the JSON null literal parses to null and gives an empty map.
                val extras: MutableMap<String, Any?> = Gson().fromJson(
                    input, object : TypeToken<Map<String?, Any?>?>() {}.type
                ) ?: return emptyMap()
                parseNestedField(extras, "bizInfo")
                parseNestedField(extras, "msgInfo")
                extras
            } catch (e: JsonSyntaxException) {
                Log.e("LogTool", "PUSH_LOG : " + (e.message ?: ""))
                e.printStackTrace()
                emptyMap()
            }
        }

        /** 将字符串形式的 JSON 字段解析为 Map */
        private fun parseNestedField(map: MutableMap<String, Any?>, key: String) {
            // Non-string values are left as they are. If a string fails to parse, the exception is
            // logged and the original string stays under the key.
            if (map.containsKey(key)) {
                val value = map[key]
                if (value is String) {
                    try {
                        val parsedValue: Map<String, Any?> = Gson().fromJson(
                            value, object : TypeToken<Map<String?, Any?>?>() {}.type
                        )
                        map[key] = parsedValue
                    } catch (e: Exception) {
                        Log.e("LogTool", "PUSH_LOG : " + (e.message ?: ""))
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
