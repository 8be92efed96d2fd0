package com.ralbetro.lib.nertc

import android.content.Context
import android.util.Log
import app.call.NertcTokenApi
import app.common.ActivityCounter
import app.common.ListenerRefPredicate
import app.util.NotificationHelper
import com.ralbetro.lib.nertc.bean.ImTokenInfo
import app.converter.GsonConverterFactory
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.v2.V2NIMError
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginListener
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus
import com.netease.nimlib.sdk.v2.avsignalling.V2NIMSignallingListener
import com.netease.nimlib.sdk.v2.avsignalling.V2NIMSignallingService
import com.netease.nimlib.sdk.v2.avsignalling.enums.V2NIMSignallingEventType
import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingEvent
import com.netease.nimlib.sdk.v2.avsignalling.params.V2NIMSignallingRejectInviteParams
import config.LogConfig
import java.lang.ref.WeakReference
import retrofit2.Retrofit

/**
 * The call hub: IM plumbing (services, listeners, the backend API) and the state of the current call.
 */
object CallSignalManager {
    /** The app backend's base URL; a setting, so runs and tests can point it at a local server. */
    @JvmField
    var baseUrl = "https://eam.example/"
    lateinit var context: Context
    var appKey = "eamzhy-call"
    var token = ""
    var personId = ""
    var requestId = ""
    var channelId = ""
    var inviterAccountId = ""
    var serverExtension = ""
    @Volatile
    var callActive = false
    @Volatile
    var callEnded = true
    var pendingTask: WeakReference<Runnable> = WeakReference(null)
    var signallingListener: V2NIMSignallingListener? = null
    var loginListener: V2NIMLoginListener? = null
    /** Opens the call screen when the app comes back; held here because ActivityCounter keeps only a weak reference. */
    val callListener = VideoStartCallback()

    internal val tokenApi: NertcTokenApi by lazy {
        Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory(Gson())).build()
            .create(NertcTokenApi::class.java)
    }
    val signallingService: V2NIMSignallingService get() = NIMClient.getService(V2NIMSignallingService::class.java)
    val loginService: V2NIMLoginService get() = NIMClient.getService(V2NIMLoginService::class.java)

    fun init(context: Context) {
        this.context = context.applicationContext
        NIMClient.init(this.context, appKey)
    }

    /** True when the IM login data has both an account and a token. */
    internal fun isValid(info: ImTokenInfo?): Boolean =
        info != null && !info.yunxinAccountId.isNullOrBlank() && !info.yunxinToken.isNullOrBlank()

    fun rejectCall(channelId: String, inviterAccountId: String, requestId: String) {
        signallingService.rejectInvite(V2NIMSignallingRejectInviteParams(channelId, inviterAccountId, requestId), null, null)
        callActive = false
        clearInvite()
    }

    /** Takes down what a background invite left: notification 1001, its ring and the listener that reopens the call screen. */
    fun clearInvite() {
        NotificationHelper(context).notificationManager.cancel(null, 1001)
        CallNotificationHelper.timer?.cancel()
        CallNotificationHelper.timer = null
        ActivityCounter.listeners.removeAll(ListenerRefPredicate(callListener))
    }

    class SignallingListener(val context: Context) : V2NIMSignallingListener {
        /** An invite opens the call screen (app in front) or posts the ringing notification; its cancel or close ends it. */
        override fun onOnlineEvent(event: V2NIMSignallingEvent) {
            when (event.eventType) {
                V2NIMSignallingEventType.V2NIM_SIGNALLING_EVENT_TYPE_INVITE -> {
                    requestId = event.requestId
                    channelId = event.channelInfo.channelId
                    inviterAccountId = event.inviterAccountId
                    serverExtension = event.serverExtension
                    callActive = true
                    callEnded = false
                    if (!ActivityCounter.inBackground) {
                        NertcVideoActivity.start(context, requestId, channelId, inviterAccountId, serverExtension, token)
                    } else {
                        CallNotificationHelper.notify(context)
                        ActivityCounter.listeners.add(WeakReference(callListener))
                    }
                }
                V2NIMSignallingEventType.V2NIM_SIGNALLING_EVENT_TYPE_CANCEL_INVITE, V2NIMSignallingEventType.V2NIM_SIGNALLING_EVENT_TYPE_CLOSE ->
                    if (event.channelInfo.channelId == channelId) {
                        callEnded = true
                        callActive = false
                        clearInvite()
                        pendingTask.get()?.run()
                    }
                else -> {}
            }
        }

        override fun onOfflineEvent(events: List<V2NIMSignallingEvent>) {}
    }

    class LoginListener(val context: Context) : V2NIMLoginListener {
        override fun onLoginStatus(status: V2NIMLoginStatus) {
            if (!LogConfig.silent) Log.d("LogTool", "NIM login status: $status")
        }

        override fun onLoginFailed(error: V2NIMError) {
            Log.e("LogTool", "NIM login failed: $error")
        }
    }
}
