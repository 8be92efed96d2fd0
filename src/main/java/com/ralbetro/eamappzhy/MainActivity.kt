package com.ralbetro.eamappzhy

import android.content.Intent
import android.os.Bundle
import app.agreement.AgreementState
import app.bridge.ListenerSetupTask
import app.bridge.SdkInitializer
import app.bridge.WebViewJsBridge
import app.common.MainThread
import app.common.MmkvCache
import app.logging.EventCallback
import com.google.gson.Gson
import com.ralbetro.lib.privacy.AgreementDialogActivity
import com.ralbetro.lib.web.WebActivity

/**
 * The launcher: the H5 home page with the JS bridge, the privacy-agreement gate and the push-event relay.
 */
class MainActivity : WebActivity(), EventCallback {
    companion object {
        // The bridge's JS name and the home page (both listed in README).
        const val JS_BRIDGE_NAME = "JsBridge"
        const val HOME_URL = "https://eam.example/maximo/webclient/index.html"

        /**
         * The work that waits for consent: store it, then start the SDKs.
         */
        @JvmStatic
        fun onDeferredRun(activity: MainActivity) {
            MmkvCache.mmkv.value.putBoolean("privacy_is_agree", true)
            AgreementState.agreed = true
            SdkInitializer.initSdks(activity.application)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainThread.runOnMainThread(ListenerSetupTask(this, 0), 0)
        if (!AgreementState.agreed) {
            AgreementDialogActivity.pendingOnAgree = ListenerSetupTask(this, 1)
            startActivity(
                Intent(this, AgreementDialogActivity::class.java)
                    .putExtra("ext_agreement_config", Gson().toJson(AgreementState.config))
            )
        }
    }

    override fun getExtraUrl(): String = super.getExtraUrl().ifBlank { HOME_URL }

    override fun initWebView() {
        super.initWebView()
        getWebView().addJavascriptInterface(WebViewJsBridge(this, getWebView()), JS_BRIDGE_NAME)
    }

    override fun onEvent(eventData: Map<String, Any?>) = getWebView().doHandlerTask("onPushMessage", eventData)

    override fun onNotify(eventData: Map<String, Any?>) = getWebView().doHandlerTask("onPushNotificationClick", eventData)

    override fun onClientId(clientId: String?) = getWebView().doHandlerTask("onPushClientId", clientId)
}
