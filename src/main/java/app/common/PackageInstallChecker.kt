/*
 * Reports whether a package is installed by asking PackageManager for its info. A
 * NameNotFoundException is logged and gives false; other exceptions propagate.
 */
@file:JvmName("PackageInstallChecker")

package app.common

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log

fun Context.isPackageInstalled(packageName: String): Boolean {
    var packageInfo: PackageInfo? = null
    try {
        packageInfo = packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        Log.e("LogTool", e.message, e)
    }
    return packageInfo != null
}
