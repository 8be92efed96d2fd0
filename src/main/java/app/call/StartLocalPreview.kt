/*
 * Binds the local camera view to the engine, starts the main-stream preview, then sets the view's
 * scaling and mirroring and turns local video on.
 */
package app.call

import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType

/**
 * 本地预览
 */
fun startLocalPreview(presenter: NertcVideoPresenter) {
     // Nothing happens when no call screen is attached.
     presenter.callScreen?.let { screen ->
        // 本地预览
        screen.localView.let { localView ->
            presenter.engine.setupLocalVideoCanvas(localView)// 设置本地视频画布
            // Preview starts only after the local canvas is bound.
            presenter.engine.startVideoPreview(NERtcVideoStreamType.kNERtcVideoStreamTypeMain)
            localView.setScalingType(0)// 视频缩放模式
            localView.setMirror(true)// 开启镜像
            // Local video is enabled last, after the view is set up.
            presenter.engine.enableLocalVideo(true)
        }
    }
}
