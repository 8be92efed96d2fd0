/*
 * Robolectric tests of getLocation. The Fix step sets the device's location and address, and the
 * Permission step grants or denies the location request. The result is read from the page's
 * onLocationResult JSON, in GCJ-02, WGS-84 or BD-09 coordinates as the param asks. They also cover
 * denial, no fix, and requests queued while permission is being asked.
 */
package com.ralbetro.eamappzhy

import android.app.Dialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import run.Page
import run.json
import run.steps.Fix
import run.steps.Permission

@RunWith(RobolectricTestRunner::class)
class LocationTest {
    @After
    fun reset() = Page.reset()

    /**
     * Asks for a location with an optional param and returns the JSON of the latest
     * onLocationResult.
     */
    private fun locate(page: Page, param: String?) = page.call("getLocation", param, true).let { page.json("onLocationResult") }

    @Test
    fun fixComesInTheAskedSystemWithItsAddress() {
        val page = Page().start()
        // Fix takes latitude, longitude, then the address parts that the result reports.
        Fix().run(page, "39.915,116.404,北京市,北京市,东城区,东长安街,1号")
        page.call("getLocation", """{"type":"gcj02"}""")
        // A tips dialog stays open while permission is asked, and the answer closes it.
        val tips = ShadowDialog.getLatestDialog() as Dialog
        assertTrue(tips.isShowing)
        Permission().run(page, "grant")
        assertFalse(tips.isShowing)
        val gcj = page.json("onLocationResult")
        assertEquals(0, gcj.getInt("errorCode"))
        // In GCJ-02, 39.915, 116.404 shifts to about 39.91640, 116.41024.
        assertEquals(39.91640428150164, gcj.getDouble("latitude"), 1e-9)
        assertEquals(116.41024449916938, gcj.getDouble("longitude"), 1e-9)
        assertEquals(listOf("北京市", "北京市", "东城区", "东长安街", "1号", "北京市北京市东城区东长安街1号"),
            listOf("State", "City", "SubLocality", "Street", "streetNum", "address").map { gcj.getString(it) })
        // With no param, the result equals the GCJ-02 one.
        assertEquals(gcj.toString(), locate(page, null).toString())
        val wgs = locate(page, """{"type":"wgs84"}""")
        // WGS-84 returns the fix unchanged.
        assertEquals(39.915, wgs.getDouble("latitude"), 1e-6)
        assertEquals(116.404, wgs.getDouble("longitude"), 1e-6)
        val bd = locate(page, """{"type":"bd09"}""")
        // BD-09 shifts the point further, to about 39.92270, 116.41663.
        assertEquals(39.922699552216216, bd.getDouble("latitude"), 1e-9)
        assertEquals(116.41662724378733, bd.getDouble("longitude"), 1e-9)
    }

    @Test
    fun deniedPermissionToastsAndAnswersMinusOne() {
        val page = Page().start()
        page.call("getLocation", """{"type":"wgs84"}""")
        Permission().run(page, "deny")
        assertEquals("已拒绝授予定位权限", ShadowToast.getTextOfLatestToast())
        // Denial toasts and answers errorCode -1 with the same message.
        assertEquals("""{"errorCode":-1,"errorInfo":"已拒绝授予定位权限"}""", page.json("onLocationResult").toString())
    }

    @Test
    fun noFixAnswersTheClientsErrorCode() {
        val page = Page().start()
        page.call("getLocation", null, true)
        Permission().run(page, "grant")
        // With permission but no fix, the client's code 13 is passed through.
        assertEquals("""{"errorCode":13,"errorInfo":"无法获取位置"}""", page.json("onLocationResult").toString())
    }

    @Test
    fun requestsMadeWhileOneIsAskedWaitAndRunAfterItsAnswer() {
        val page = Page().start()
        Fix().run(page, "31.2304,121.4737")
        // The second request waits while the first is asked. Denying answers the first with -1,
        // then the second asks again and granting gives the fix.
        page.call("getLocation", null, true)
        page.call("getLocation", """{"type":"wgs84"}""")
        Permission().run(page, "deny")
        assertEquals(-1, page.json("onLocationResult").getInt("errorCode"))
        Permission().run(page, "grant")
        assertEquals(31.2304, page.json("onLocationResult").getDouble("latitude"), 1e-6)
    }
}
