/*
 * Connects presenter-side UI changes to a NertcVideoActivity: setting callTime or remoteAudioOn
 * stores the value and updates the matching view at once. localView is read from the activity on
 * every access, and close() finishes the activity.
 */
package app.call

import com.ralbetro.lib.nertc.NertcVideoActivity
import com.ralbetro.lib.nertc.R
import com.netease.lava.nertc.sdk.video.NERtcVideoView

/**
 * UI 交互接口
 */
class CallScreenBinder(private val activity: NertcVideoActivity) {
    val localView: NERtcVideoView get() =activity.localView

    var callTime: String = ""
        set(time) {
        field = time
        activity.callTimeText.text = time
    }

    var remoteAudioOn: Boolean = false
        set(enabled) {
        field = enabled
        activity.remoteAudioIcon.setImageResource(
            if (enabled) R.drawable.ic_capture_front else R.drawable.ic_capture_end
        )
    }

    fun close() {
        activity.finish()
    }
}
