/*
 * Drives the callee side of a call invite. acceptInvite starts the RTC engine, clears the
 * incoming-call listener and notification, and answers the signalling invite. It then configures
 * the local video, fetches a channel token and joins the room. Any failure on that path shows a
 * toast and closes the screen through callScreen. rejectInvite sends a reject and closes the
 * screen; callScreen and both timers are set from outside.
 */
package app.call

import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import app.common.ActivityCounter
import app.common.ListenerRefPredicate
import app.common.ToastCompat
import config.LogConfig
import com.ralbetro.lib.nertc.CallNotificationHelper
import com.ralbetro.lib.nertc.CallSignalManager
import com.ralbetro.lib.nertc.bean.ChannelTokenInfo
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig
import com.netease.nimlib.sdk.v2.avsignalling.params.V2NIMSignallingCallSetupParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.Timer
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 业务逻辑处理层
 */
class NertcVideoPresenter(
    val context: Context,
    val model: CallInviteInfo
) {
    /**
     * Both timers are cancelled and cleared only inside acceptInvite; null means there is nothing
     * to cancel.
     */
    var ringTimer: Timer? = null
    var callTimer: Timer? = null

    /**
     * Resolved on first use, so the instance is first fetched when acceptInvite initialises it.
     */
    val engine: NERtcEx by lazy { NERtcEx.getInstance() }
    /**
     * Every close() goes through a safe call, so while this is null the failure paths only show a
     * toast and the screen stays open.
     */
    var callScreen : CallScreenBinder? = null

    /**
     * 接受邀请
     */
    suspend fun acceptInvite() {
        // True when engine init succeeded, false if init throws.
        val engineReady = suspendCoroutine { continuation->
            try {
                // Passes this presenter to the event listener so engine callbacks can reach it;
                // the continuation is resumed inline right after init returns or throws.
                engine.init(context.applicationContext, CallSignalManager.appKey, NertcEventListener(this), null)
                continuation.resume(true)
            } catch (exception: Exception) {
                ToastCompat.showToast(context, "音视频初始化失败")
                continuation.resume(false)
                callScreen?.close()
                return@suspendCoroutine
            }
        }

        if (!engineReady) {
            ToastCompat.showToast(context, "音视频初始化失败")
            callScreen?.close()
            return
        }
        // 接受呼叫
        ActivityCounter.listeners.removeAll(ListenerRefPredicate(CallSignalManager.callListener))
        // Removes notification 1001 and stops its timer, so the incoming-call alert ends once the
        // call is answered.
        NotificationManagerCompat.from(CallSignalManager.context).cancel(1001)
        CallNotificationHelper.timer?.cancel()
        CallNotificationHelper.timer = null
        // Answers the invite with the invite's channel, inviter and request ids before any media
        // is set up.
        val setupParams = V2NIMSignallingCallSetupParams(model.channelId, model.inviterAccountId, model.requestId)
        CallSignalManager.signallingService.callSetup(setupParams, null, null)
        // Encoder settings: 640x360 at 24 fps and bitrate 2000, allowed to fall to 15 fps and
        // bitrate 1000; profile, crop mode, colour format and channel profile are handed to the
        // SDK as raw numbers.
        val videoConfig = NERtcVideoConfig()
        videoConfig.videoProfile = 2
        videoConfig.frameRate = NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_24
        videoConfig.minFramerate = NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_15.value
        videoConfig.bitrate = 2000
        videoConfig.minBitrate = 1000
        videoConfig.width = 640
        videoConfig.height = 360

        videoConfig.videoCropMode = 1

        videoConfig.degradationPrefer = NERtcEncodeConfig.NERtcDegradationPreference.DEGRADATION_DEFAULT
        videoConfig.mirrorMode = NERtcVideoConfig.NERtcVideoMirrorMode.VIDEO_MIRROR_MODE_AUTO
        videoConfig.orientationMode = NERtcVideoConfig.NERtcVideoOutputOrientationMode.VIDEO_OUTPUT_ORIENTATION_MODE_ADAPTATIVE

        videoConfig.colorFormat = 0
        engine.setLocalVideoConfig(videoConfig)
        engine.setChannelProfile(0)
        // Launched without waiting, so the token request below runs while the preview starts on
        // the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            startLocalPreview(this@NertcVideoPresenter)
        }
        // For example, personId "AbC" gives the room name "room-abc".
        val roomName = "room-${CallSignalManager.personId.lowercase()}"
        // An exception thrown by the request lands in the catch below, which gives the same toast
        // and close as an invalid reply.
        try {
            val channelInfo = CallSignalManager.tokenApi.getChannelToken(
                model.userToken,
                Collections.singletonMap("operator", roomName)
            ).data
            if (!isValidChannelInfo(channelInfo)) {
                ToastCompat.showToast(context, "获取音视频频道数据异常")
                callScreen?.close()
                return
            }
            // The ring and call timers are cancelled only once a valid token has arrived.
            ringTimer?.cancel()
            ringTimer = null
            callTimer?.cancel()
            callTimer = null
            // Once the check has passed, uid is non-null and token non-blank, so these fallbacks
            // never apply here.
            val channelToken = channelInfo?.token.orEmpty()
            val uid = channelInfo?.uid ?: 0L
            // Joins on the main thread with the fetched token, the same room name sent in the
            // request, and the uid the server returned.
            GlobalScope.launch(Dispatchers.Main) {
                joinChannel(this@NertcVideoPresenter, channelToken, roomName, uid)
            }
        } catch (exception: Exception) {
            ToastCompat.showToast(context, "获取音视频频道数据异常")
            callScreen?.close()
        }
    }

    /**
     * Logs the uid unless logging is silenced, then accepts only a reply that has a uid and a
     * non-blank token; for example, uid 12 with token "" is rejected, and so is a null reply.
     */
    private fun isValidChannelInfo(info: ChannelTokenInfo?): Boolean {
        if (!LogConfig.silent) {
            Log.d("LogTool", "ChannelTokenInfo: uid=${info?.uid}")
        }
        return info?.uid != null && !info.token.isNullOrBlank()
    }

    /**
     * 拒绝接听
     */
    fun rejectInvite() {
        if (!LogConfig.silent) {
            Log.d("LogTool", "拒绝接听电话")
        }
        // Rejects with the same three ids that callSetup uses when a call is accepted, then closes
        // the screen.
        CallSignalManager.rejectCall(model.channelId, model.inviterAccountId, model.requestId)
        callScreen?.close()
    }
}
