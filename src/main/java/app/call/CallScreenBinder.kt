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
    val localView: NERtcVideoView get() =activity.localView

    /**
     * The cast assumes smallText is a TextView; any other view throws ClassCastException.
     */
    var callTime: String = ""
        set(time) {
        field = time
        (activity.smallText as TextView).text = time
    }

    /**
     * Uses the front-capture icon when enabled, otherwise the end-capture icon.
     */
    var cameraIcon: Boolean = false
        set(enabled) {
        field = enabled
        (activity.smallAvatarBackground as ImageView).setImageResource(
            if (enabled) R.drawable.ic_capture_front else R.drawable.ic_capture_end
        )
    }

    fun close() {
        // Finishing the activity ends the call screen.
        activity.finish()
    }
}
