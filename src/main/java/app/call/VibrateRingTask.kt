/*
 * Raises one call alert as a timer task: each run vibrates once for 500 ms and plays the default
 * notification sound once. The context argument is untyped. With type 0 it must be a Context; with
 * any other type it must be a NertcVideoPresenter, whose context is used. A mismatch throws
 * ClassCastException when the task runs.
 */
package app.call

import android.content.Context
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import java.util.TimerTask

class VibrateRingTask(
    private val type: Int,
    private val context: Any
) : TimerTask() {
    override fun run() {
        when (type) {
            0 -> {
                // 发送响铃震动信息（这里用电话震动代替）
                vibrate()
                // 使用手机自带系统的默认通知铃声
                playRingTone()
            }

            else -> {
                // 发送响铃震动信息（这里用电话震动代替）
                vibrate()
                // 使用手机自带系统的默认通知铃声
                playRingTone()
            }
        }
    }

    private fun vibrate() {
        val currentContext = when (type) {
            0 -> context as Context
            else -> (context as NertcVideoPresenter).context
        }
        // 兼容android 12以上系统的震动方案
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // 12以前的老设备仍使用原有方案发送震动
            val vibrator = currentContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            if (vibrator != null && vibrator.hasVibrator()) {
                // Skipped without error when the service is missing or the device has no vibrator.
                vibrator.vibrate(500L)
            }
        } else {
            // From API 31 the default vibrator comes from VibratorManager and gets a 500 ms
            // one-shot at default amplitude.
            val vibratorManager =
                currentContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager?
            val vibrator = vibratorManager?.defaultVibrator
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE))
            }
        }
    }

    private fun playRingTone() {
        val currentContext = when (type) {
            0 -> context as Context
            else -> (context as NertcVideoPresenter).context
        }
        // create returns null when the sound cannot be prepared, and the safe calls then skip
        // playback; each run builds a new player that releases itself on completion.
        val mediaPlayer = MediaPlayer.create(
            currentContext,
            RingtoneManager.getActualDefaultRingtoneUri(
                currentContext,
                RingtoneManager.TYPE_NOTIFICATION
            )
        )?.apply {
            isLooping = false
            setOnCompletionListener { it.release() }
        }
        mediaPlayer?.start()
    }
}
