/*
 * Robolectric tests of the face scan screen, from the page's verify call to the onVerifyResult it
 * receives. scan() registers a face certification on the test server, starts the loading screen
 * and opens the scan screen. The run.steps then drive it: Frames feeds camera frames, Wait
 * advances the clock in milliseconds, Dialog presses a dialog button and Session changes the
 * server session. The assertions read the result JSON, the harness log and what the server stored.
 */
package com.ralbetro.eamappzhy

import app.face.loading.FaceLoadingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import run.FaceFlow
import run.Page
import run.steps.Dialog
import run.steps.Frames
import run.steps.Scan
import run.steps.ScanBack
import run.steps.Session
import run.steps.Wait
import server.verify.VerifyServer

@RunWith(RobolectricTestRunner::class)
class FaceScanTest {
    @After
    fun reset() = Page.reset()

    /**
     * Registers a face-kind certification with the test server and returns its id for verify.
     */
    private fun faceId() = FaceFlow.server().register("张三", "110101199001011234", VerifyServer.Kind.FACE)

    /** The page calls verify(id); the loading screen inits and starts the scan screen, which is opened. */
    private fun scan(id: String = faceId()): Page {
        FaceFlow.device("arm64-v8a")
        val page = Page().start()
        page.call("verify", id)
        page.open(FaceLoadingActivity::class.java)
        Scan().run(page, null)
        return page
    }

    /** The one onVerifyResult the page got, its JSON unescaped. */
    private fun result(page: Page) = FaceFlow.results(page).single().replace("\\", "")

    @Test
    fun faceFramesAreUploadedValidatedAndPass() {
        val id = faceId()
        val page = scan(id)
        Frames().run(page, "face")
        // A passing scan reaches the page with code 1000 and reason PASS, and the server records
        // PASS for the id.
        assertTrue(result(page), result(page).contains("\"code\":1000") && result(page).contains("\"reason\":\"PASS\""))
        assertEquals("PASS", FaceFlow.server().result(id))
        val image = FaceFlow.server().`object`(VerifyServer.BUCKET, id + "_0.jpeg")
        // The first uploaded image, stored as <id>_0.jpeg, begins with the JPEG start bytes FF D8.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), image.take(2))
    }

    @Test
    fun noFaceUntilTheCountdownEndsOffersARetryAndLeavingGivesTheTimeoutCode() {
        val page = scan()
        Frames().run(page, "none")
        assertTrue(page.log.last(), page.log.last().startsWith("scan: tip '没有检测到人脸'"))
        // 21000 ms outlasts the countdown, so the timeout dialog appears; leaving it sends Z1005.
        Wait().run(page, "21000")
        assertTrue(page.log.last(), page.log.last().endsWith("dialog '识别超时'"))
        Dialog().run(page, "cancel")
        assertTrue(result(page), result(page).contains("\"reason\":\"Z1005\""))
    }

    @Test
    fun retriesUsedUpEndInTooManyRetries() {
        val page = scan()
        // Three timeouts can each be retried with OK. The fourth gives the too-many-retries
        // dialog, whose OK sends Z1006.
        repeat(3) {
            Wait().run(page, "21000")
            Dialog().run(page, "ok")
        }
        Wait().run(page, "21000")
        assertTrue(page.log.last(), page.log.last().endsWith("dialog '重试次数过多'"))
        Dialog().run(page, "ok")
        assertTrue(result(page), result(page).contains("\"reason\":\"Z1006\""))
    }

    @Test
    fun aFailedValidateOrARefusedUploadReachesThePageWithItsCode() {
        val page = scan()
        // After the "switch" session step, the scan's validate answer reaches the page as
        // MISSING_EVIDENCE.
        Session().run(page, "switch")
        Frames().run(page, "face")
        assertTrue(result(page), result(page).contains("\"reason\":\"MISSING_EVIDENCE\""))
        // Last: after a refused upload the code still sends the validate request, whose answer must not meet a newer verify.
        val expired = scan()
        Session().run(expired, "expire")
        Frames().run(expired, "face")
        assertTrue(result(expired), result(expired).contains("\"reason\":\"Z6003\""))
    }

    @Test
    fun backDuringTheScanAsksAndLeavingGivesTheCancelCode() {
        val page = scan()
        ScanBack().run(page, null)
        assertTrue(page.log.last(), page.log.last().endsWith("dialog '确定退出认证？'"))
        Dialog().run(page, "cancel")
        // Cancelling the exit prompt keeps the scan host running.
        assertFalse(Scan.host!!.isFinishing)
        ScanBack().run(page, null)
        Dialog().run(page, "ok")
        // Confirming the exit sends code 1003 with reason Z1008.
        assertTrue(result(page), result(page).contains("\"code\":1003") && result(page).contains("\"reason\":\"Z1008\""))
    }
}
