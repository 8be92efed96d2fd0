/*
 * Controls how a WebView page's console, dialogs, geolocation prompts and file inputs are handled.
 * Console output goes to logcat and alerts become toasts, while confirm and prompt open native
 * dialogs whose listeners answer the page's pending JsResult. Geolocation and camera capture first
 * pass through a permission request with a rationale interceptor. Open-file requests store the
 * page callback on the FileChooserHelper and launch its media or document picker. All overrides
 * are final, so subclasses cannot change them.
 */
package app.web

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import app.common.ToastCompat
import app.imagesave.DeferredActionRunnable
import app.permission2.PermissionRequester
import app.permission2.TipsPermissionInterceptor

open class WebChromeHandler(
    private val context: Context,
    private val host: FileChooserHelper?
) : WebChromeClient() {

    /**
     * A null level is treated as LOG. Returning true marks the message as handled by this client.
     */
    final override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // While the flag is set, only error messages are logged
        when (consoleMessage.messageLevel() ?: ConsoleMessage.MessageLevel.LOG) {
            ConsoleMessage.MessageLevel.TIP -> if (!config.LogConfig.silent) Log.v("LogTool", "[WEB CONSOLE] ${consoleMessage.message()}")
            ConsoleMessage.MessageLevel.LOG -> if (!config.LogConfig.silent) Log.i("LogTool", "[WEB CONSOLE] ${consoleMessage.message()}")
            ConsoleMessage.MessageLevel.DEBUG -> if (!config.LogConfig.silent) Log.d("LogTool", "[WEB CONSOLE] ${consoleMessage.message()}")
            ConsoleMessage.MessageLevel.WARNING -> if (!config.LogConfig.silent) Log.w("LogTool", "[WEB CONSOLE] ${consoleMessage.message()}")
            ConsoleMessage.MessageLevel.ERROR -> Log.e("LogTool", "[WEB CONSOLE] ${consoleMessage.message()}")
            else -> {}
        }
        return true
    }

    final override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        // Both runnables wrap the same callback and origin; which one runs depends on the outcome
        // of the permission request.
        val granted = DeferredActionRunnable(callback, 1, origin)
        val denied = ActionRunnable(callback, 0, origin)
        PermissionRequester.requestPermission(
            context, Manifest.permission.ACCESS_COARSE_LOCATION, granted, denied,
            TipsPermissionInterceptor("位置", "定位", false, true)
        )
    }

    final override fun onJsAlert(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        // The alert is confirmed at once, so page script continues without waiting for the user.
        ToastCompat.showToast(context, message)
        result.confirm()
        return true
    }

    final override fun onJsConfirm(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        val listener = JsResultConfirmListener(result)
        // The dialog cannot be cancelled, so only the two buttons close it, and both use the same
        // listener.
        AlertDialog.Builder(context).setMessage(message).setCancelable(false)
            .setPositiveButton("确认", listener).setNegativeButton("取消", listener).show()
        return true
    }

    final override fun onJsPrompt(
        view: WebView,
        url: String,
        message: String,
        defaultValue: String?,
        result: JsPromptResult
    ): Boolean {
        val editText = EditText(context)
        editText.setText(defaultValue)
        // Places the cursor after the default text; a null default leaves the field empty.
        defaultValue?.let { editText.setSelection(it.length) }
        val density = context.resources.displayMetrics.density
        val listener = JsPromptConfirmListener(result, editText)
        AlertDialog.Builder(context).setTitle(message).setView(editText).setCancelable(false)
            .setPositiveButton("确认", listener)
            .setNegativeButton("取消", listener)
            .setOnCancelListener(JsPromptCancelListener(result)).show()
        // At density 2.0 each side margin is 32 px.
        editText.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .also { layoutParams ->
                (density * 16).toInt().let { layoutParams.setMargins(it, 0, it, 0) }
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            }
        (15 * density).toInt().let {
            // Example at density 2.0: 30 px top, right and bottom, and 30 - 10 = 20 px on the
            // left.
            editText.setPadding(it - (density * 5).toInt(), it, it, it)
        }
        // True tells WebView that this client shows the prompt itself.
        return true
    }

    final override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        params: FileChooserParams?
    ): Boolean {
        params?.let {
            if (it.isCaptureEnabled) {
                if (host != null) {
                    // Only the first accept type is passed on to the capture task.
                    val firstType = it.acceptTypes[0]
                    // A camera request starts only when the helper holds no capture Uri.
                    if (host.cameraImageUri == null) {
                        val permission = Manifest.permission.CAMERA
                        val granted = WebTask(host, context, firstType, filePathCallback)
                        val denied = TaskDispatcher(0, filePathCallback)
                        val interceptor = TipsPermissionInterceptor(
                            "相机", "拍照、拍视频、扫描二维码等", false, true
                        )
                        PermissionRequester.requestPermission(
                            context, permission, granted, denied, interceptor
                        )
                    } else {
                        // The page's file input gets null, so it does not wait on this request.
                        filePathCallback?.onReceiveValue(null)
                    }
                }
            } else if (it.mode == FileChooserParams.MODE_OPEN) {
                if (host != null) {
                    var acceptTypes = it.acceptTypes

                    // Kept on the helper before any picker launches, so it is set whichever picker
                    // handles the request.
                    host.filePathCallback = filePathCallback
                    // When selectChooserMode reports false, the document picker is launched
                    // instead.
                    if (!FileChooserHelper.selectChooserMode(host.pickMedia, acceptTypes)) {
                        if ("" in acceptTypes) {
                            acceptTypes = acceptTypes.map { if (it == "") "*/*" else it }.toTypedArray()
                        }

                        // If no launcher is registered on the helper, nothing opens.
                        host.openDocument?.launch(acceptTypes)
                    }
                }
            } else if (it.mode == FileChooserParams.MODE_OPEN_MULTIPLE) {
                if (host != null) {
                    var acceptTypes = it.acceptTypes

                    host.filePathCallback = filePathCallback
                    // Same flow as single selection, but with the launchers for multiple media
                    // items and documents.
                    if (!FileChooserHelper.selectChooserMode(host.pickMultipleMedia, acceptTypes)) {
                        if ("" in acceptTypes) {
                            acceptTypes = acceptTypes.map { if (it == "") "*/*" else it }.toTypedArray()
                        }

                        host.openMultipleDocuments?.launch(acceptTypes)
                    }
                }
            }
            // True for any non-null params; with null params, false tells WebView that no chooser
            // was shown.
            return true
        } ?: return false
    }
}
