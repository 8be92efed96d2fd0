/*
 * Decides whether the calling process is the app's main process by comparing its process name with
 * the package name. The name is looked up through up to three sources in turn, stopping at the
 * first non-empty one. The outcome is kept in a top-level variable, so a non-empty result lets
 * later calls skip the lookup.
 */
package app.common

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.Log

/**
 * Shared across calls. Each source that is tried overwrites this variable, even with null.
 */
var processName: String? = null

fun Context.isMainProcess(): Boolean {

    var name = if (!TextUtils.isEmpty(processName)) {
        processName
    } else {

        // Application.getProcessName exists only from API 28; on older versions the null result
        // falls through to reflection.
        val applicationProcessName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else null
        processName = applicationProcessName
        if (!TextUtils.isEmpty(applicationProcessName)) {
            processName
        } else {
            var reflectedName: String? = null
            // Reflectively calls the static ActivityThread.currentProcessName. Any Throwable, such
            // as a missing class or method, is logged and leaves the name null.
            try {
                val activityThread = Class.forName(
                    "android.app.ActivityThread",
                    false,
                    Application::class.java.classLoader
                )
                val method = activityThread.getDeclaredMethod("currentProcessName", *arrayOfNulls<Class<*>>(0))
                method.isAccessible = true
                val result = method.invoke(null, *arrayOfNulls<Any>(0))
                if (result is String) {
                    reflectedName = result
                }
            } catch (e: Throwable) {
                Log.e("LogTool", e.message, e)
            }

            processName = reflectedName
            if (!TextUtils.isEmpty(reflectedName)) {
                processName
            } else {
                // As a last resort, scans the running processes for the entry whose pid is this
                // process's. No ActivityManager, no list or no match leaves the name null, which
                // makes the check false.
                val pid = Process.myPid()
                val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                var pidProcessName: String? = null
                if (activityManager != null) {
                    val runningApps = activityManager.runningAppProcesses
                    if (runningApps != null) {
                        val iterator = runningApps.iterator()
                        while (iterator.hasNext()) {
                            val processInfo = iterator.next()
                            if (processInfo?.pid == pid) {
                                pidProcessName = processInfo.processName
                                break
                            }
                        }
                    }
                }
                processName = pidProcessName
                pidProcessName
            }
        }
    }


    // The main process is named after the package; a null name gives false.
    return name == packageName
}
