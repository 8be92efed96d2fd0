/*
 * Robolectric tests of the jobs the page asks of the JS bridge: window bar colours, a device id
 * from the OAID with its MMKV cache, and the update dialog with its APK download and install. They
 * also cover navigation through installed map apps. Each test drives the bridge with page.call and
 * reads what comes back from the harness log, its events and intents, and the bridge's dialog
 * field. APKs come from the Update step's server by name, and their behaviour is chosen by that
 * name.
 */
package com.ralbetro.eamappzhy

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.bridge.WebViewJsBridge
import app.common.MmkvCache
import app.location.gcjOffset
import app.oaid.OaidHelper
import com.ralbetro.lib.privacy.AgreementDialogActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import run.Page
import run.steps.Install
import run.steps.Update
import run.steps.idleUntil

@RunWith(RobolectricTestRunner::class)
class BridgeJobsTest {
    @After
    fun reset() = Page.reset()

    /**
     * Clears the log and intents left by the start, so assertions see only what the calls under
     * test produce.
     */
    private fun start() = Page().start().apply { log.clear(); intents.clear() }
    /**
     * Fetches the bridge object registered on the WebView under JS_BRIDGE_NAME, to reach its
     * dialog field.
     */
    private fun bridge(page: Page) = shadowOf(page.webView).getJavascriptInterface(MainActivity.JS_BRIDGE_NAME) as WebViewJsBridge
    /**
     * The cached OAID is the string under APP_OAID_CACHE, null when nothing has been cached.
     */
    private fun cache() = MmkvCache.mmkv.value.getString("APP_OAID_CACHE", null)
    /**
     * Builds the JSON the page sends; for example, update("2.2.0", "app.apk") has isForceUpgrade
     * false and an apkUrl on the update server.
     */
    private fun update(version: String, apk: String, forced: Boolean = false) =
        """{"version":"$version","changeLog":"修复若干问题","isForceUpgrade":$forced,"apkUrl":"${Update.server.url(apk)}"}"""
    private fun AlertDialog.view(id: Int): View = findViewById(id)

    @Test
    fun barColoursTakeTheParsedColourNullGivesWhiteAndBadIsIgnored() {
        val page = start()
        val window = page.activity.window
        page.call("setStatusBarColor", "#336699")
        page.call("setNavigationBarColor", "#112233")
        // An unparseable colour is ignored: the previous colours stay, as the assertion after both
        // bad calls shows.
        page.call("setStatusBarColor", "bluish")
        page.call("setNavigationBarColor", "bluish")
        assertEquals(listOf(Color.parseColor("#336699"), Color.parseColor("#112233")), listOf(window.statusBarColor, window.navigationBarColor))
        // A null colour sets both bars to white.
        page.call("setStatusBarColor", null, true)
        page.call("setNavigationBarColor", null, true)
        assertEquals(listOf(Color.WHITE, Color.WHITE), listOf(window.statusBarColor, window.navigationBarColor))
    }

    @Test
    fun uuidComesFromTheOaidPrefetchedAtSdkStart() {
        // The provider answers while the SDKs start on accept. It is cleared before getUuid to
        // show that the prefetched, cached value is used.
        OaidHelper.setProviderValue("dev-oaid")
        val page = Page().start()
        page.open(AgreementDialogActivity::class.java).findViewById<Button>(com.ralbetro.lib.privacy.R.id.btn_primary).performClick()
        page.idle()
        OaidHelper.setProviderValue(null)
        // The id comes back to the page as a window.onGetUuidResult call, the last event.
        page.call("getUuid")
        assertEquals("page: window.onGetUuidResult('dev-oaid')", page.events().last())
    }

    @Test
    fun uuidWithoutCacheAsksTheProviderAndAnErrorGivesARandomUuid() {
        // Without accepting the agreement nothing is prefetched, so getUuid asks the provider and
        // caches its answer.
        OaidHelper.setProviderValue("p-1")
        val page = start()
        page.call("getUuid")
        assertEquals(listOf("page: window.onGetUuidResult('p-1')"), page.events())
        assertEquals("p-1", cache())
        // A blank cached value counts as missing, and a provider giving null yields a random
        // 36-character UUID, which is then cached.
        MmkvCache.mmkv.value.putString("APP_OAID_CACHE", " ")
        OaidHelper.setProviderValue(null)
        page.call("getUuid")
        val uuid = Regex("window.onGetUuidResult\\('([-0-9a-f]{36})'\\)").find(page.events().last())!!.groupValues[1]
        assertEquals(uuid, cache())
    }

    @Test
    fun updateDialogShowsValidParamsReshowsTheSameAndForcedHidesClose() {
        val page = start()
        // JSON without apkUrl and the force flag is rejected, and no dialog is made.
        page.call("showUpdateDialog", """{"version":"2.2.0","changeLog":"修复若干问题"}""")
        assertNull(bridge(page).dialog)
        page.call("showUpdateDialog", update("2.2.0", "app.apk"))
        val dialog = bridge(page).dialog!!
        assertEquals("版本更新 V2.2.0", (dialog.view(R.id.tv_update_title) as TextView).text.toString())
        assertEquals("修复若干问题", (dialog.view(R.id.tv_update_content) as TextView).text.toString())
        assertEquals(View.GONE, dialog.view(R.id.ll_progress).visibility)
        // Closing only hides the dialog, so the same version shows the same instance again.
        dialog.view(R.id.iv_close).performClick()
        assertFalse(dialog.isShowing)
        page.call("showUpdateDialog", update("2.2.0", "app.apk"))
        assertSame(dialog, bridge(page).dialog)
        assertTrue(dialog.isShowing)
        // A forced upgrade hides the close button.
        page.call("showUpdateDialog", update("2.2.0", "app.apk", forced = true))
        assertEquals(View.GONE, bridge(page).dialog!!.view(R.id.iv_close).visibility)
    }

    @Test
    fun updateButtonDownloadsShowingProgressThenInstallsAndLaterInstallsAtOnce() {
        val page = start()
        page.call("showUpdateDialog", update("2.2.0", "app.apk"))
        val dialog = bridge(page).dialog!!
        // The click swaps the button for the progress row at once, before the download starts.
        dialog.view(R.id.btn_update).performClick()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(dialog.view(R.id.ll_progress).visibility, dialog.view(R.id.btn_update).visibility))
        // Runs the loopers until the install intent appears, since the download finishes
        // asynchronously.
        page.idleUntil { page.intents.isNotEmpty() }
        assertEquals("100%", (dialog.view(R.id.tv_progress) as TextView).text.toString())
        // The downloaded version is stored, so the second click below installs at once without
        // downloading again.
        assertEquals("2.2.0", MmkvCache.mmkv.value.getString("downloaded_apk_version", null))
        val install = page.intents.single()
        assertEquals(Intent.ACTION_VIEW to "application/vnd.android.package-archive", install.action to install.type)
        // The APK is saved as apk/<version>.apk and handed to the installer through the app's
        // content provider.
        assertEquals("content://com.ralbetro.eamappzhy.provider/download/apk/2.2.0.apk", install.dataString)
        dialog.view(R.id.btn_update).performClick()
        page.idle()
        assertEquals(2, page.intents.size)
    }

    @Test
    fun anApkSentWithoutLengthFallsBackToTheHttpDownload() {
        val page = start()
        // chunked.apk is served without a length. The fallback HTTP download still writes all
        // 300,000 bytes under the external Download directory.
        shadowOf(page.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        page.call("showUpdateDialog", update("2.3.0", "chunked.apk"))
        bridge(page).dialog!!.view(R.id.btn_update).performClick()
        page.idleUntil { page.intents.isNotEmpty() }
        assertEquals("content://com.ralbetro.eamappzhy.provider/download/apk/2.3.0.apk", page.intents.single().dataString)
        assertEquals(300_000L, File(page.app.getExternalFilesDir("Download"), "apk/2.3.0.apk").length())
    }

    @Test
    fun aMissingOrEmptyApkReportsTheFailure() {
        val page = start()
        shadowOf(page.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A missing file and an empty one give the same failure toast and no install intent. The
        // log is cleared each round so that each case is checked alone.
        for (apk in listOf("missing.apk", "empty.apk")) {
            page.call("showUpdateDialog", update("2.4.0", apk))
            bridge(page).dialog!!.view(R.id.btn_update).performClick()
            page.idleUntil { page.log.isNotEmpty() }
            assertEquals(listOf("toast: 更新失败：文件下载错误"), page.log)
            page.log.clear()
        }
        assertTrue(page.intents.isEmpty())
    }

    @Test
    fun navigationWithoutMapAppsAsksToInstallOneAndBadJsonIsLogged() {
        val page = start()
        // With no map app installed, the valid point gives the install toast. The bad JSON gives
        // no second toast and only logs a JSONException under LogTool.
        page.call("startNavigation", """{"longitude":116.397,"latitude":39.908}""")
        page.call("startNavigation", "{bad")
        assertEquals(listOf("toast: 请安装地图软件"), page.log)
        assertTrue(ShadowLog.getLogsForTag("LogTool").any { it.throwable is org.json.JSONException })
    }

    @Test
    fun navigationSheetOffersInstalledMapsTencentGetsTheGcjPointAndCancelCloses() {
        val page = start()
        // Two map packages are installed, so the sheet shows their two buttons and hides the
        // third.
        Install().run(page, "com.autonavi.minimap")
        Install().run(page, "com.tencent.map")
        page.call("startNavigation", """{"longitude":116.397,"latitude":39.908}""")
        val sheet = ShadowDialog.getLatestDialog()
        val ids = listOf(R.id.btn_amap, R.id.btn_baidu, R.id.btn_tencent)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), ids.map { sheet.findViewById<View>(it).visibility })
        sheet.findViewById<View>(R.id.btn_tencent).performClick()
        page.idle()
        // gcjOffset takes latitude first, and the route URL carries the shifted point in that
        // order.
        val gcj = gcjOffset(39.908, 116.397)
        assertEquals("qqmap://map/routeplan?type=drive&tocoord=${gcj.latitude},${gcj.longitude}", page.intents.single().dataString)
        assertFalse(sheet.isShowing)
        page.call("startNavigation", """{"longitude":116.397,"latitude":39.908}""")
        val again = ShadowDialog.getLatestDialog()
        // Cancel closes a newly opened sheet without starting anything.
        again.findViewById<View>(R.id.btn_cancel).performClick()
        assertFalse(again.isShowing)
    }
}
