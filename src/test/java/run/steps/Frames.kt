/*
 * Feeds the scan screen's front camera a run of generated preview frames through its preview
 * callback. When the session is then completed, it waits until the scan screen finishes. It always
 * prints the screen at the end.
 */
package run.steps

import app.session.SessionState
import com.dtf.toyger.base.face.ToygerFaceService
import org.robolectric.Shadows.shadowOf
import run.AppRun
import run.FaceFlow
import run.Page
import kotlin.math.abs

/**
 * `@frames('face'|'none'|'dark')`: the scan screen's front camera delivers frames with a bright face-sized region in
 * the middle, an even grey picture or a dark one; when they complete the scan, waits until the page has the result.
 */
class Frames : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val host = Scan.host!!
        val camera = host.presenter.mCameraSurfaceView.camera
        val size = camera.parameters.previewSize
        // GOOD_FRAMES frames are sent, all the same.
        repeat(ToygerFaceService.GOOD_FRAMES) { shadowOf(camera).invokePreviewCallback(frame(size.width, size.height, arg)) }
        page.idle()
        if (SessionState.INSTANCE.completed.get()) FaceFlow.await(page) { host.isFinishing }
        Scan.note(page)
    }

    /** NV21 with neutral colour: luminance bg, and face in a centred box of 2/5 the width and height. */
    private fun frame(w: Int, h: Int, kind: String?): ByteArray {
        val (bg, face) = when (kind) { "face" -> 60 to 200; "dark" -> 10 to 20; else -> 120 to 120 }
        // NV21 is a full-size luminance plane followed by half as many chroma bytes, all 128,
        // which is neutral. For 640x480 that is 460800 bytes, and the bright box covers about
        // 256x192 pixels around the centre.
        return ByteArray(w * h * 3 / 2) { i ->
            (if (i >= w * h) 128 else if (abs(i % w - w / 2) < w / 5 && abs(i / w - h / 2) < h / 5) face else bg).toByte()
        }
    }
}
