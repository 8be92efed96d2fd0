/*
 * Turns NERtc engine callbacks for a call into actions on the shared presenter. A successful join
 * tunes the audio profile and the volumes. A failed join, a departing user or a server disconnect
 * closes the call screen. Remote audio start and stop set the screen's remoteAudioOn flag on the
 * main thread. Most other callbacks are empty overrides, and every log line is skipped while
 * LogConfig.silent is true.
 */
package app.call

import android.util.Log
import app.common.ToastCompat
import com.netease.lava.nertc.sdk.AbsNERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType
import config.LogConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NertcEventListener(val presenter: NertcVideoPresenter): AbsNERtcCallbackEx() {

    /**
     * Only result 0 counts as success. Any other value shows a failure toast and closes the
     * screen. When callScreen is null, the close is skipped.
     */
    override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) {
        val msg = "onJoinChannel通知：自己加入房间状况，result = $result, channelId = $channelId, elapsed = $elapsed, userID = $uid"
        if (!LogConfig.silent) {
            Log.d("LogTool", msg)
        }

        if (result == 0) {// 自己加入房间成功，result=0
            presenter.engine.setAudioProfile(1, 1)// 设置音频属性（音频profile，场景）
            presenter.engine.adjustRecordingSignalVolume(100)
            presenter.engine.adjustChannelPlaybackSignalVolume(100)

            // The connection state is read only to be logged and has no effect on the call.
            val stateMsg = "getConnectionState：获取链接状态，connectState = " + presenter.engine.getConnectionState() // 获取链接状态
            if (!LogConfig.silent) {
                Log.d("LogTool", stateMsg)
            }
        } else {
            ToastCompat.showToast(presenter.context, "加入房间失败")
            presenter.callScreen?.close()
        }
    }

    override fun onUserJoined(uid: Long) {

    }

    override fun onUserLeave(uid: Long, reason: Int) {

    }

    override fun onUserJoined(uid: Long, joinExtraInfo: NERtcUserJoinExtraInfo?) {// 会议中其他成员加入会议

    }

    /**
     * Of the two onUserLeave overloads, only this one acts. It closes the screen whichever uid
     * left and whatever the reason code is.
     */
    override fun onUserLeave(uid: Long, reason: Int, leaveExtraInfo: NERtcUserLeaveExtraInfo?) {
        val msg = "onUserLeaved通知：有人离开房间，userID = $uid, reason = $reason"
        if (!LogConfig.silent) {
            Log.d("LogTool", msg)
        }

        presenter.callScreen?.close()
    }

    override fun onError(errorCode: Int) {

    }

    override fun onDisconnect(reason: Int) {
        val msg = "onDisconnect通知：与服务器断连，退出页面，reason = $reason"
        if (!LogConfig.silent) {
            Log.d("LogTool", msg)
        }
        presenter.callScreen?.close()
    }

    override fun onLeaveChannel(resultCode: Int) {

    }

    override fun onUserVideoStart(uid: Long, maxProfile: Int) {

    }

    override fun onUserVideoStart(uid: Long, streamType: NERtcVideoStreamType?, maxProfile: Int) {

    }

    override fun onUserVideoStop(uid: Long) {

    }

    override fun onUserVideoStop(uid: Long, streamType: NERtcVideoStreamType?) {

    }


    override fun onUserAudioStart(uid: Long) {
        // The flag is written through Dispatchers.Main, so the screen property changes on the UI
        // thread even when the callback arrives on another thread.
        GlobalScope.launch(Dispatchers.Main) {
            presenter.callScreen?.remoteAudioOn = true
        }
    }

    override fun onUserAudioStop(uid: Long) {
        GlobalScope.launch(Dispatchers.Main) {
            presenter.callScreen?.remoteAudioOn = false
        }
    }
}
