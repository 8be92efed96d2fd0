/*
 * Joins the video channel, then starts a per-second timer that counts the call time and writes it
 * to the call screen as mm:ss on the main thread.
 */
package app.call

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

/**
 * The timer is stored on the presenter. The screen fields are set only when a call screen is
 * attached.
 */
fun joinChannel(presenter: NertcVideoPresenter, token: String, channelName: String, uid: Long) {
    // 加入会议
    presenter.engine.joinChannel(token, channelName, uid)// token,频道名，用户id

    presenter.callScreen?.localView?.keepScreenOn = true// 保持屏幕
    presenter.callScreen?.callTime = "00:00"// 初始化
    var seconds = 0L
    // A zero delay makes the first tick run at once, so the label moves from 00:00 to 00:01 right
    // after joining.
    presenter.callTimer = Timer().apply {
        schedule(object : TimerTask() {
            override fun run() {
                seconds++

                GlobalScope.launch(Dispatchers.Main) {
                    presenter.callScreen?.callTime = kotlin.run {// 设置通话时间
                        // Minutes wrap at 60 and hours are not shown, so 3725 seconds reads 02:05.
                        val minutes = seconds.div(60).rem(60)// 分
                        // Two-digit padding: 5 minutes shows as 05, and 12 stays 12.
                        val textMinutes = if (minutes < 10) "0$minutes" else minutes.toString()
                        val remSeconds = seconds.rem(60)// 秒
                        val textSeconds = if (remSeconds < 10) "0$remSeconds" else remSeconds.toString()
                        "$textMinutes:$textSeconds"
                    }
                }
            }
        }, 0, 1000)
    }

}
