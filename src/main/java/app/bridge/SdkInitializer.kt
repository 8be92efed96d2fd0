/*
 * Starts the third-party SDKs, but only in the main process. Ahead of the other SDKs it decides
 * whether an OAID is needed, and the InitGuard flag is checked twice so concurrent callers run
 * that block at most once. After that block, the logging context, push, map and location privacy
 * consent, face verification and call signalling steps run on every call.
 */
package app.bridge

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.common.isMainProcess
import app.logging.LogTool
import app.oaid.InitGuard
import app.oaid.OaidCallback
import app.oaid.OaidHelper
import com.alipay.face.api.ZIMFacade
import com.amap.api.location.AMapLocationClient
import com.ralbetro.eamappzhy.EamzhyApplication
import com.ralbetro.lib.nertc.CallSignalManager
import com.igexin.sdk.PushManager
import com.loc.p_2

/**
 * SDK初始化管理器
 * 负责所有第三方SDK的初始化工作
 */
object SdkInitializer {

    fun initSdks(context: Context) {
        // Secondary processes return before any SDK is given their context.
        if (!context.isMainProcess()) return
        val app = EamzhyApplication.application
        // OAID初始化
        if (!InitGuard.initialized) {
            synchronized(InitGuard::class.java) {
                if (!InitGuard.initialized) {
                    // The IMEI, falling back to the MEID, is read only below Android Q when
                    // READ_PHONE_STATE is granted; any exception while reading gives an empty
                    // string.
                    val deviceIdentifier = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && app.checkSelfPermission(
                            "android.permission.READ_PHONE_STATE"
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        try {
                            val telephonyManager =
                                app.getSystemService("phone") as TelephonyManager
                            var id = telephonyManager.imei
                            if (TextUtils.isEmpty(id)) {
                                id = telephonyManager.meid
                            }
                            id
                        } catch (e: Throwable) {
                            ""
                        }
                    } else {
                        ""
                    }
                    // An OAID is requested only when no hardware identifier was obtained, which on
                    // Android Q and later is always the case because the identifier there is
                    // empty.
                    if (TextUtils.isEmpty(deviceIdentifier)) {
                        OaidHelper.requestOaid(app, OaidCallback(app))
                    }
                    // The flag is set even while the OAID request is still pending, so a later
                    // call never requests it again.
                    InitGuard.initialized = true
                }
            }
        }

        // 日志工具初始化
        LogTool.appContext = context.applicationContext

        // 推送初始化
        PushManager.getInstance().preInit(context)
        PushManager.getInstance().initialize(context)

        // 地图SDK隐私政策
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, true)
        // 定位SDK隐私政策
        p_2.a(true)

        // 人脸认证SDK初始化
        ZIMFacade.install(context)

        // 实时通话初始化
        CallSignalManager.init(context)
    }
}
