/*
 * Exposes methods to H5 pages in a CommWebView through @JavascriptInterface and turns page
 * requests into native actions. These cover location, OAID, face verification, scanning, login and
 * logout with push and call signalling, external links, bar colors, the update dialog and map
 * navigation. Results go back to the page as return values, through CommWebView.postJsCallback, or
 * through callback objects that hold this bridge. JavaScript interface methods run off the main
 * thread, so UI work is posted through MainThread.runOnMainThread.
 */
package app.bridge

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.Button
import androidx.core.content.FileProvider
import app.common.MainThread
import app.common.MmkvCache
import app.common.OaidCallback
import app.common.ToastCompat
import config.LogConfig
import app.location.CoordinateType
import app.location.LocationCallback
import app.location.LocationClientHolder
import app.location.LocationStarter
import app.logging.LogTool
import app.oaid.OaidHelper
import app.permission2.PermissionRequester
import app.permission2.TipsPermissionInterceptor
import app.scan.ScanResultHolder
import app.imagesave.ValueResultCallback
import app.util.TaskRunner
import app.web.ActionRunnable
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.amap.api.location.AMapLocation
import com.ralbetro.eamappzhy.bean.GetLocationParam
import com.ralbetro.eamappzhy.bean.UpdateParam
import com.ralbetro.eamappzhy.bean.UserInfo
import com.ralbetro.lib.nertc.CallSignalManager
import com.ralbetro.lib.nertc.loginCoroutine
import com.ralbetro.lib.web.component.CommWebView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.igexin.sdk.PushManager
import com.netease.nimlib.apm.event.CallCleanupTask
import com.netease.nimlib.biz.c.i.VerifyResultCallback
import com.netease.nimlib.l.ModeTaskRunnable
import java.io.File
import org.json.JSONException
import org.json.JSONObject

/**
 * WebView JavaScript桥接类
 * 提供与H5页面交互的所有方法
 */
class WebViewJsBridge(activity: Activity, webView: CommWebView) {

    /**
     * Serves as the context for permissions, toasts, intents and SDK calls, and
     * ApkDownloadCallback reads it for its failure toast.
     */
    @JvmField
    val activity: Activity
    @JvmField
    var dialog: AlertDialog? = null
    @JvmField
    var updateParam: UpdateParam? = null
    /**
     * Target of postJsCallback for every location result.
     */
    @JvmField
    val webView: CommWebView

    init {
        this.activity = activity
        this.webView = webView
    }

    @JavascriptInterface
    fun curVersion(): String {
        if (!LogConfig.silent) {
            Log.d("LogTool", "WebViewJsBridge curVersion")
        }
        return "2.1.1"
    }

    /**
     * 地址定位
     */
    @JavascriptInterface
    fun getLocation(paramStr: String?) {
        if (!LogConfig.silent) {
            Log.d("LogTool", "WebViewJsBridge getLocation paramStr: $paramStr")
        }
        var type: String? = null
        // A null or blank parameter leaves type null, which selects GCJ-02 below.
        if (paramStr != null && !paramStr.isBlank()) {
            type = Gson().fromJson(
                paramStr,
                GetLocationParam::class.java
            ).type
        }

        // 坐标系转换
        val coordinateType: CoordinateType
        // The comparison is exact: {"type":"bd09"} selects BD_09, while any other or missing
        // value, such as "gcj02" or an upper-case "WGS84", falls back to GCJ_02.
        if (type == "wgs84") {
            coordinateType = CoordinateType.WGS_84
        } else if (type == "bd09") {
            coordinateType = CoordinateType.BD_09
        } else {
            coordinateType = CoordinateType.GCJ_02
        }

        // A new holder is created for each request and given to LocationStarter together with the
        // chosen coordinate type and locationListener, so results and errors from this request
        // both reach locationListener.
        val locationClientHolder = LocationClientHolder()
        PermissionRequester.requestPermission(
            activity,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            LocationStarter(
                activity,
                locationClientHolder,
                coordinateType,
                locationListener
            ),
            TaskRunner(18, locationListener),
            TipsPermissionInterceptor(
                "位置",
                "定位",
                false,
                true
            )
        )
    }

    /**
     * Shared by every getLocation call. Each of its three outcomes posts a map to the page's
     * onLocationResult, and errorCode is present in all of them so the page can tell success from
     * failure.
     */
    val locationListener: LocationCallback = object : LocationCallback {
        override fun onLocationError(errorCode: Int, errorInfo: String) {
            val resultMap: Map<String, Any?> = mapOf(
                "errorCode" to errorCode,
                "errorInfo" to errorInfo
            )
            val resultInfo: String = Gson().toJson(resultMap)
            if (!LogConfig.silent) {
                Log.d("LogTool", "WebViewJsBridge locationOnce error: $resultInfo")
            }
            CommWebView.postJsCallback(
                webView,
                "onLocationResult",
                resultMap
            )
        }

        override fun onLocationChanged(aMapLocation: AMapLocation) {
            // Province and district are sent under the keys State and SubLocality, which are the
            // names the page receives.
            val resultMap: Map<String, Any?> = mapOf(
                "errorCode" to aMapLocation.errorCode,
                "State" to aMapLocation.province,
                "City" to aMapLocation.city,
                "cityCode" to aMapLocation.cityCode,
                "SubLocality" to aMapLocation.district,
                "Street" to aMapLocation.street,
                "streetNum" to aMapLocation.streetNum,
                "adCode" to aMapLocation.adCode,
                "address" to aMapLocation.address,
                "longitude" to aMapLocation.longitude,
                "latitude" to aMapLocation.latitude,
                "altitude" to aMapLocation.altitude,
                "speed" to aMapLocation.speed,
                "bearing" to aMapLocation.bearing
            )
            // The JSON string is built only for the debug log; the page receives the map itself.
            val result: String = Gson().toJson(resultMap)
            if (!LogConfig.silent) {
                Log.d("LogTool", "WebViewJsBridge locationOnce result: $result")
            }
            CommWebView.postJsCallback(
                webView,
                "onLocationResult",
                resultMap
            )
        }

        override fun onPermissionDenied() {
            val errorInfo = "已拒绝授予定位权限"
            ToastCompat.showToast(activity, errorInfo)
            // A denial is reported with errorCode -1 and the same message that was just toasted.
            val errorCode = -1
            val resultMap: Map<String, Any?> = mapOf(
                "errorCode" to errorCode,
                "errorInfo" to errorInfo
            )
            val resultInfo: String = Gson().toJson(resultMap)
            if (!LogConfig.silent) {
                Log.d("LogTool", "WebViewJsBridge locationOnce error: $resultInfo")
            }
            CommWebView.postJsCallback(
                webView,
                "onLocationResult",
                resultMap
            )
        }
    }

    /**
     * 人脸认证 metaInfos
     */
    @JavascriptInterface
    fun getMetaInfos(): String {
        if (!LogConfig.silent) {
            Log.d("LogTool", "WebViewJsBridge getMetaInfos")
        }
        // Returned synchronously to JavaScript as a string, with no callback involved.
        val metaInfos: String = ZIMFacade.getMetaInfos(activity)
        if (!LogConfig.silent) {
            Log.d("LogTool", "WebViewJsBridge getMetaInfos metaInfos: $metaInfos")
        }
        return metaInfos
    }

    /**
     * 获取 UUID
     */
    @JavascriptInterface
    fun getUuid() {
        val callback = WebCallback(
            0,
            this
        )
        // 获取OAID
        val cachedOaid = MmkvCache.getCachedString("APP_OAID_CACHE")
        // A cached OAID is delivered at once through the callback, and a blank cached value counts
        // as missing. Otherwise OaidHelper fetches an OAID asynchronously and passes it on through
        // OaidCallback.
        if (cachedOaid != null && !cachedOaid.isBlank()) {
            callback.onReceiveValue(cachedOaid)
        } else {
            OaidHelper.requestOaid(activity, OaidCallback(callback))
        }
    }

    /**
     * 安装 APK
     */
    fun installApk(file: File) {
        // Called by ApkDownloadCallback after a download completes; it is not exposed to
        // JavaScript.
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // 添加此标志，以便目标应用程序读取文件
            val uri = FileProvider.getUriForFile(this.activity, this.activity.packageName + ".provider", file)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(
                Uri.fromFile(file),
                "application/vnd.android.package-archive"
            )
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 添加此标志，以便在新任务中启动活动
        this.activity.startActivity(intent)
    }

    /**
     * 用户登录
     */
    @JavascriptInterface
    fun login(userInfo: String?) {
        if (!LogConfig.silent) {
            Log.d("LogTool", "WebViewJsBridge login")
        }
        // Each step depends on the one before it: a missing or blank personId skips both push
        // binding and call login, and a missing token skips only the call login.
        if (userInfo != null && !userInfo.isBlank()) {
            val info = Gson().fromJson(
                userInfo,
                UserInfo::class.java
            )
            val personId = info.personId
            if (personId != null && !personId.isBlank()) {
                // Saved so that logout can unbind the same alias later.
                LogTool.pushAlias = personId
                // 推送绑定别名
                PushManager.getInstance().bindAlias(LogTool.appContext, personId)
                val token = info.token
                if (token != null && !token.isBlank()) {
                    CallSignalManager.token = token
                    val activity = this.activity
                    // The call login runs in an IO coroutine so the JavaScript thread returns at
                    // once; the activity is copied into a local before the lambda captures it.
                    GlobalScope.launch(Dispatchers.IO) { loginCoroutine(personId, activity) }
                }
            }
        }
    }

    /**
     * 用户登出
     */
    @JavascriptInterface
    fun logout() {
        if (!LogConfig.silent) {
            Log.d("LogTool", "WebViewJsBridge logout")
        }
        // 结束通话
        if (CallSignalManager.callActive) {
            // An active call is torn down first: a cleanup task is posted with a 500 ms delay, the
            // flags switch to ended, and any pending call-end action runs right away.
            MainThread.runOnMainThread(CallCleanupTask(3), 500)
            CallSignalManager.callActive = false
            CallSignalManager.callEnded = true
            val callEndAction = CallSignalManager.pendingTask.get()
            callEndAction?.run()
        }
        // 移除信令与登录监听并退出登录
        val signallingListener = CallSignalManager.signallingListener
        // Each listener is detached only when it is set, and its field is cleared either way
        // before the logout request.
        if (signallingListener != null) {
            CallSignalManager.signallingService.removeSignallingListener(signallingListener)
        }
        CallSignalManager.signallingListener = null
        val loginListener = CallSignalManager.loginListener
        if (loginListener != null) {
            CallSignalManager.loginService.removeLoginListener(loginListener)
        }
        CallSignalManager.loginListener = null
        CallSignalManager.loginService.logout(null, null)
        // 推送解绑别名
        val pushAlias = LogTool.pushAlias
        // Unbinding uses the alias saved at login and then clears it, so a second logout makes no
        // push call.
        if (pushAlias != null && !pushAlias.isBlank()) {
            PushManager.getInstance()
                .unBindAlias(LogTool.appContext, LogTool.pushAlias, true)
            LogTool.pushAlias = null
        }
    }

    @JavascriptInterface
    fun openAppByUrl(url: String?) {
        if (!LogConfig.silent) {
            Log.d("LogTool", "WebViewJsBridge openAppByUrl url: $url")
        }
        // A blank URL is ignored; any other URL is handed to whichever app claims its scheme.
        if (url != null && !url.isBlank()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // No installed app may handle the scheme; the page then stays as it is.
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    fun openBrowser(url: String?) {
        // Unlike openAppByUrl, only null is filtered here; a missing handler is caught the same
        // way.
        if (url != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    fun scanCode() {
        val callback: ValueResultCallback =
            ValueResultCallback(
                1,
                this
            )
        // A non-null loadingDialogId means a scan is already open, so the new request returns
        // without calling back.
        if (ScanResultHolder.loadingDialogId != null) {
            if (!LogConfig.silent) {
                Log.d("LogTool", "同时只能开启一个扫码")
            }
            return
        }
        // The scan UI is started on the main thread; the callback created above is discarded if
        // the guard returned first.
        MainThread.runOnMainThread(
            ModeTaskRunnable(activity, callback), 0
        )
    }

    /**
     * 实人认证
     */
    @JavascriptInterface
    fun verify(certifyId: String?) {
        if (!LogConfig.silent) {
            Log.d("LogTool", "WebViewJsBridge verify certifyId: $certifyId")
        }
        // The verification result reaches JavaScript through a WebCallback wrapped in
        // VerifyResultCallback; a blank ID shows a toast and sends nothing back.
        if (certifyId != null && !certifyId.isBlank()) {
            ZIMFacadeBuilder.create(activity).verify(
                certifyId, true,
                (VerifyResultCallback(7,
                    WebCallback(
                        1,
                        this
                    )))
            )
        } else {
            ToastCompat.showToast(activity, "实人认证请求参数异常")
        }
    }

    @JavascriptInterface
    fun setNavigationBarColor(color: String?) {
        // The color string is passed to the posted task unparsed; showUpdateDialog uses the same
        // UpdateTask type with a different last argument.
        MainThread.runOnMainThread(UpdateTask(color,this,0), 0)
    }

    @JavascriptInterface
    fun setStatusBarColor(color: String?) {
        MainThread.runOnMainThread(
            ActionRunnable(16, color, this),
            0
        )
    }

    @JavascriptInterface
    fun showUpdateDialog(updateInfo: String?) {
        MainThread.runOnMainThread(UpdateTask(updateInfo, this, 1), 0)
    }

    /**
     * Shows an optional button in an inflated view and attaches a ClickActionListener that holds
     * the text and the sheet dialog; if the layout has no view with this ID, nothing happens.
     */
    fun bindButton(view: View, id: Int, text: String?, bottomSheetDialog: BottomSheetDialog?) {
        val button = view.findViewById<Button?>(id)
        if (button != null) {
            button.visibility = View.VISIBLE
            button.setOnClickListener(
                ClickActionListener(
                    this,
                    text,
                    bottomSheetDialog,
                    0
                )
            )
        }
    }

    @JavascriptInterface
    fun startNavigation(jsonStr: String?) {
        // The JSON must contain numeric longitude and latitude fields, and a missing or
        // non-numeric field throws JSONException, which is only logged. For example,
        // {"longitude":116.4,"latitude":39.9} posts a MapNavigationTask with latitude before
        // longitude.
        try {
            if (jsonStr != null) {
                val jsonObject = JSONObject(jsonStr)
                val longitude = jsonObject.getDouble("longitude")
                val latitude = jsonObject.getDouble("latitude")
                MainThread.runOnMainThread(
                    MapNavigationTask(
                        this,
                        latitude,
                        longitude
                    ), 0
                )
            } else {
                // Only a null string produces this toast; malformed JSON is logged instead.
                ToastCompat.showToast(this.activity, "数据获取失败")
            }
        } catch (e: JSONException) {
            Log.e("LogTool", e.message, e)
        }
    }
}
