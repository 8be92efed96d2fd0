/*
 * Drives the page's scanCode bridge call under Robolectric and checks the JSON the page gets back
 * through onScanCodeResult. The private scan helper calls scanCode, answers the scan screen with a
 * Pick step and reads the last result event. A decoded picture gives status 1 with its text, and
 * cancel gives status 0 with fail. A second scanCode while one is open starts no second scan
 * activity. Page.reset runs after each test and clears shared state.
 */
package com.ralbetro.eamappzhy

import com.ralbetro.lib.hmsscan.ScanHandleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import run.Page
import run.json
import run.steps.Pick

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTest {
    @After
    fun reset() = Page.reset()

    /** Scans as the page does, hands the scan screen [pick], and returns what the page got; the loading dialog must be gone. */
    private fun scan(page: Page, pick: String): String {
        page.call("scanCode")
        // Taken right after scanCode and before the pick, so the assertion checks the dialog that
        // this scan opened.
        val loading = ShadowDialog.getLatestDialog()
        Pick().run(page, pick)
        assertFalse(loading.isShowing)
        return page.json("onScanCodeResult").toString()
    }

    @Test
    fun aQrCodePictureGivesItsText() {
        val page = Page().start()
        assertEquals("""{"data":"https:\/\/eam.example\/asset\/42","status":1,"code":"success"}""", scan(page, "QR_CODE:https://eam.example/asset/42"))
    }

    @Test
    fun cancelFails() {
        val page = Page().start()
        assertEquals("""{"status":0,"code":"fail"}""", scan(page, "cancel"))
    }

    @Test
    fun aSecondScanWhileOneRunsStartsNothingUntilItEnds() {
        val page = Page().start()
        // Counts ScanHandleActivity launches recorded so far; the count rises only when a scan
        // actually starts.
        val scans = { page.intents.count { it.component?.className == ScanHandleActivity::class.java.name } }
        page.call("scanCode")
        page.call("scanCode")
        assertEquals(1, scans())
        Pick().run(page, "cancel")
        page.call("scanCode")
        assertEquals(2, scans())
    }
}
