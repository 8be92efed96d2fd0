/*
 * Sets a window's status bar to light or dark icons, first through the standard system UI flags
 * and then through vendor window flags reached by reflection. The requested style is inverted in
 * night mode, and the resulting isLightMode is captured by a callback that picks a vendor branch
 * by ROM type string. When a ROM type is cached, that callback task is scheduled on the main
 * thread. Otherwise an ActionRunnable carrying RomChecker and the callback is submitted to the
 * shared executor.
 */
package app.common

import android.content.res.Configuration
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager.LayoutParams
import app.web.ActionRunnable
import java.lang.reflect.Field
import java.lang.reflect.Method

object StatusBarHelper {
    /**
     * 设置 status bar 颜色为light，图标dark
     *
     * @param isLight 状态栏是否为亮色（图标为深色），夜间模式下取反
     * @param extended 是否同时设置 SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
     */
    fun setLightStatusBar(window: Window, isLight: Boolean, extended: Boolean) {
        val context = window.context
        // Masking uiMode keeps only the night bits, so the comparison below ignores the other
        // uiMode fields.
        val currentNightMode: Int =
            context.getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK
        var isLightMode = isLight
        val decorView: View = window.getDecorView()
        // Example: isLight true in night mode gives isLightMode false, so only LAYOUT_FULLSCREEN
        // or 0 is set below.
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) { //夜间模式下取反
            isLightMode = !isLightMode
        }
        if (isLightMode) {
            // setSystemUiVisibility replaces the whole flag set, so any other system UI flags
            // already on the decor view are cleared here.
            decorView.setSystemUiVisibility(
                if (extended) (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 
            )
        } else {
            decorView.setSystemUiVisibility(
                if (extended) View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN else 0 
            )
        }
        val callback = object : RomChecker.StringCallback {
            override fun onResult(romType: String) {
                when (romType) {
                    "miui" -> {
                        val windowClass: Class<*> = window.javaClass
                        // A missing class, field or method throws into the catch below and is only
                        // logged, so the standard flags set above stay in effect.
                        try {
                            val layoutParamsClass: Class<*> = Class.forName(
                                "android.view.MiuiWindowManager\$LayoutParams"
                            )
                            // The flag value is read as a static field, so the receiver passed to
                            // getInt is ignored.
                            val darkModeFlag: Int = layoutParamsClass.getField(
                                "EXTRA_FLAG_STATUS_BAR_DARK_MODE"
                            )
                                .getInt(layoutParamsClass)
                            val setExtraFlags: Method =
                                windowClass.getMethod(
                                    "setExtraFlags",
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                            setExtraFlags.invoke(
                                window,
                                (if (isLightMode) {
                                    darkModeFlag
                                } else {
                                    0
                                }),
                                darkModeFlag
                            )
                        } catch (e: Exception) {
                            Log.e("LogTool", e.message, e)
                        }
                    }

                    "flyme" -> {
                        try {
                            val attributes: LayoutParams = window.getAttributes()
                            val darkFlag: Field =
                                LayoutParams::class.java.getDeclaredField(
                                    "MEIZU_FLAG_DARK_STATUS_BAR_ICON"
                                )
                            val meizuFlags: Field =
                                LayoutParams::class.java.getDeclaredField(
                                    "meizuFlags"
                                )
                            darkFlag.setAccessible(true)
                            meizuFlags.setAccessible(true)
                            // darkFlag is read with a null receiver, so it must be static;
                            // meizuFlags is per instance and is read from this window's
                            // attributes.
                            val bit: Int = darkFlag.getInt(null)
                            var value: Int = meizuFlags.getInt(attributes)
                            // Example: value 0b0100 with bit 0b0001 becomes 0b0101 in light mode,
                            // and stays 0b0100 with the bit cleared otherwise; all other bits are
                            // kept.
                            if (isLightMode) {
                                value = value or bit
                            } else {
                                value = value and bit.inv()
                            }
                            meizuFlags.setInt(attributes, value)
                            // The changed meizuFlags take effect only once the attributes object
                            // is written back to the window.
                            window.setAttributes(attributes)
                        } catch (e: Exception) {
                            Log.e("LogTool", e.message, e)
                        }
                    }
                }
            }
        }
        // 有缓存的 ROM 类型时在主线程回调，否则在线程池中获取
        val romType = MmkvCache.getCachedString("rom_type")
        if (romType != null) {
            // With zero delay, a call made on the main thread runs the vendor step inline before
            // setLightStatusBar returns.
            MainThread.runOnMainThread(CallbackTask(callback, romType, 0), 0)
        } else {
            MainThread.executor.submit(ActionRunnable(RomChecker, 17, callback))
        }
    }
}
