package app.call

import android.widget.ImageView
import android.widget.TextView
import com.ralbetro.lib.nertc.NertcVideoActivity
import com.ralbetro.lib.nertc.R
import com.netease.lava.nertc.sdk.video.NERtcVideoView

/**
 * UI 交互接口
 */
class CallScreenBinder(private val activity: NertcVideoActivity) {
    fun getLocalView(): NERtcVideoView =activity.localView

    /**
     * The cast assumes smallText is a TextView; any other view throws ClassCastException.
     */
    fun setCallTime(time: String) {
        (activity.smallText as TextView).text = time
    }

    /**
     * Uses the front-capture icon when enabled, otherwise the end-capture icon.
     */
    fun setCameraIcon(enabled: Boolean) {
        (activity.smallAvatarBackground as ImageView).setImageResource(
            if (enabled) R.drawable.ic_capture_front else R.drawable.ic_capture_end
        )
    }

    fun close() {
        // Finishing the activity ends the call screen.
        activity.finish()
    }
}
