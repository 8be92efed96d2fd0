/*
 * Shows toasts through the main thread, and provides a Handler that drives a target's private show
 * and hide methods by reflection. showToast wraps the context and text in a ToastShower and
 * schedules it with zero delay. So it runs inline on the main thread, and is posted from any other
 * thread. TokenHandler looks up handleShow(IBinder) and handleHide on the target once, at
 * construction. It then dispatches each message to one of them by its what code.
 */
package app.common

import android.content.Context
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.WindowManager
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ToastCompat {
    @JvmStatic
    fun showToast(context: Context, text: String?) {
        MainThread.runOnMainThread(ToastShower(context, text, false), 0)
    }

    class TokenHandler(private val target: Any, looper: Looper) : Handler(looper) {
        /**
         * Stays null when the lookup fails, and then the matching message cases do nothing.
         */
        var showMethod: Method? = null
            private set
        var hideMethod: Method? = null
            private set

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // show
                0 -> {
                    // msg.obj must be an IBinder; any other type throws a ClassCastException,
                    // which none of these catch blocks handles.
                    showMethod?.let {
                        try {
                            it.invoke(target, msg.obj as IBinder)
                        } catch (e: IllegalAccessException) {
                            Log.e("LogTool", e.message, e)
                        } catch (e: InvocationTargetException) {
                            Log.e("LogTool", e.message, e)
                        } catch (e: WindowManager.BadTokenException) {
                            Log.e("LogTool", e.message, e)
                        }
                    }
                }

                // hide
                1 -> hideMethod?.let {
                    try {
                        it.invoke(target)
                    } catch (e: IllegalAccessException) {
                        Log.e("LogTool", e.message, e)
                    } catch (e: InvocationTargetException) {
                        Log.e("LogTool", e.message, e)
                    }
                }

                // hide as well
                2 -> hideMethod?.let {
                    try {
                        it.invoke(target)
                    } catch (e: IllegalAccessException) {
                        Log.e("LogTool", e.message, e)
                    } catch (e: InvocationTargetException) {
                        Log.e("LogTool", e.message, e)
                    }
                }
            }
            // After the what-code dispatch, the base handleMessage is still called for every
            // message.
            super.handleMessage(msg)
        }

        init {
            // getDeclaredMethod searches only the target's own class, not its superclasses. If
            // handleShow is missing, the exception ends the try before hideMethod is looked up.
            try {
                showMethod = target.javaClass.getDeclaredMethod("handleShow", IBinder::class.java)
                // Making the methods accessible lets them be invoked even when they are not
                // public.
                showMethod?.isAccessible = true
                hideMethod = target.javaClass.getDeclaredMethod("handleHide")
                hideMethod?.isAccessible = true
            } catch (e: NoSuchMethodException) {
                Log.e("LogTool", e.message, e)
            }
        }
    }
}
