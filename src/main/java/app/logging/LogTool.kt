package app.logging

import android.content.Context
import android.util.Log
import config.LogConfig
import java.lang.ref.WeakReference

/**
 * 日志打印工具
 *
 * Also keeps the push state: the client id, the alias, the listener, and the arrived messages and clicked
 * notifications that came before a listener was set.
 */
internal object LogTool {

    @JvmField
    var appContext: Context? = null

    @JvmField
    var pushToken: String? = null
    var pushAlias: String? = null

    @JvmField
    val pendingClicks = ArrayList<Map<String, Any?>>()
    @JvmField
    val pendingMessages = ArrayList<Map<String, Any?>>()
    /**
     * A weak reference lets the callback be garbage collected while still registered.
     */
    @JvmField
    var listener: WeakReference<EventCallback?> = WeakReference(null)

    @JvmStatic
    fun pushLog(log: String) {
        // Output is written only while LogConfig.silent is false.
        if (!LogConfig.silent) {
            Log.d("LogTool", "PUSH_LOG : $log")
        }
    }
}
