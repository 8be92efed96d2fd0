package app.logging

import android.content.Context
import android.util.Log
import java.lang.ref.WeakReference

/**
 * 日志打印工具
 */
internal object LogTool {

    var appContext: Context? = null

    var pushToken: String? = null
    var pushAlias: String? = null

    val pendingLogs = mutableListOf<Any>()
    val logHistory = mutableListOf<Any>()
    /**
     * A weak reference lets the callback be garbage collected while still registered.
     */
    var listener: WeakReference<EventCallback?> = WeakReference(null)

    fun pushLog(log: String) {
        // Output is written only while LogConfig.logDisabled is false.
        if (!LogConfig.logDisabled) {
            Log.d("LogTool", "PUSH_LOG : $log")
        }
    }
}
