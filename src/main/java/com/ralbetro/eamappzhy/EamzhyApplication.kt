/*
 * Sets up the app once per start, and only in the main process. It records the companion
 * application reference, sets the file provider authority, initializes MMKV and activity lifecycle
 * tracking, and builds the privacy agreement state. The saved consent flag is read from MMKV, so
 * MMKV must be initialized before that step. Third-party SDKs start only when consent was already
 * stored as agreed.
 */
package com.ralbetro.eamappzhy

import android.app.Application
import android.util.Log

import app.agreement.AgreementState
import appcontext.AppContextHolder
import appcontext.AppContextProvider
import app.bridge.SdkInitializer
import app.common.ActivityCounter
import app.common.ActivityLifecycleTracker
import app.common.MmkvCache
import app.common.isMainProcess
import app.imagesave.FileProviderConfig

import com.ralbetro.lib.privacy.AgreementConfig
import com.ralbetro.lib.privacy.AgreementInfo
import com.tencent.mmkv.MMKV

import config.LogConfig

class EamzhyApplication : Application() {
    companion object {
        lateinit var application: Application
    }

    override fun onCreate() {
        super.onCreate()
        // Other processes return here, so the companion application is never assigned in them and
        // SDK initialization is never reached from them.
        if (!isMainProcess()) return
        application = this
        if (isMainProcess()) {
            val authority = "${packageName}.provider"
            // The initialized flag means an authority set earlier is kept rather than overwritten
            // by this default.
            if (!FileProviderConfig.initialized) {
                FileProviderConfig.initialized = true
                FileProviderConfig.authority = authority
            }
            LogConfig.silent = true
            // MMKV.initialize must run before MmkvCache.mmkv is read below for the saved consent
            // flag.
            val msg = "MMKV root dir: ${MMKV.initialize(this)}"
            if (!LogConfig.silent) {
                Log.d("LogTool", msg)
            }
            // Activity 生命周期跟踪
            ActivityCounter.init()
            registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
            // 隐私保护
            val config = AgreementConfig(
                primaryTitle = "服务协议和隐私政策",
                primaryContent = "    请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了更好的向你提供服务，我们需要收集你的设备标识、操作日志等信息用于分析、优化应用性能。\n    你可阅读《服务协议》和《隐私政策》了解详细信息。如果你同意，请点击下面按钮开始接受我们的服务。",
                primaryUrl = null,
                secondaryTitle = "确认提示",
                privacyAgreement = AgreementInfo(
                    url = "https://eam.example/maximo/webclient/privacyPage.html",
                    name = "《隐私政策》"
                ),
                userAgreement = AgreementInfo(
                    url = "https://eam.example/maximo/webclient/service1.html",
                    name = "《服务协议》"
                )
            )
            // The state is filled only once. The "privacy_is_agree" key defaults to false, so a
            // fresh install starts as not agreed.
            if (!AgreementState.initialized) {
                AgreementState.initialized = true
                AgreementState.agreed = MmkvCache.mmkv.value.getBoolean("privacy_is_agree", false)
                AgreementState.config = config
            }
            AppContextHolder.provider = AppContextProvider(applicationContext)
        }
        // When the stored flag is false, this method does not call SdkInitializer.
        if (AgreementState.agreed) SdkInitializer.initSdks(this)
    }
}
