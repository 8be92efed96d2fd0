/*
 * Robolectric tests of verify up to the point where the scan screen starts. They cover meta info
 * and an empty id, server init with the models and language files put in place, init failures
 * reaching the page with their codes, and the camera permission path through the settings.
 * FaceFlow.device sets the simulated ABI and hardware before each verify. verifyResult waits until
 * the page gets a new result, pressing OK on any error dialog on the way. Each failure is then
 * compared with FaceFlow.result for its code.
 */
package com.ralbetro.eamappzhy

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import app.face.loading.FaceLoadingActivity
import app.session.FaceVerifyManager
import baseverify.VerifyLauncher
import com.alipay.face.api.ZIMFacade
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import run.FaceFlow
import run.Page
import server.verify.VerifyServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FaceVerifyTest {
    @After
    fun reset() = Page.reset()

    private fun faceId() = FaceFlow.server().register("张三", "110101199001011234", VerifyServer.Kind.FACE)

    /** The page calls verify(id) and the loading screen runs until the page hears back (an error dialog gets OK). */
    private fun verifyResult(page: Page, id: String): String {
        // Results are counted first so that one page can verify several times and still pick out
        // the new result.
        val before = FaceFlow.results(page).size
        page.call("verify", id)
        page.open(FaceLoadingActivity::class.java)
        FaceFlow.await(page) { FaceFlow.results(page).size > before || FaceFlow.dialog() != null }
        // An error dialog, when there is one, is confirmed, since the result comes only after
        // that; without a dialog the null-safe call does nothing.
        FaceFlow.dialog()?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        FaceFlow.await(page) { FaceFlow.results(page).size > before }
        return FaceFlow.results(page).last()
    }

    /**
     * Gives the latest intent that starts the named class, or null when there is none.
     */
    private fun started(page: Page, cls: String) = page.intents.lastOrNull { it.component?.className == cls }

    @Test
    fun getMetaInfosGivesThePageTheFacadesDescription() {
        val page = Page().start()
        // The page gets back exactly what the facade's getMetaInfos returns.
        assertEquals(ZIMFacade.getMetaInfos(page.activity), page.call("getMetaInfos"))
    }

    @Test
    fun verifyWithoutAnIdOnlyToasts() {
        val page = Page().start()
        page.log.clear()
        // An empty id only toasts, and nothing starts.
        page.call("verify", "")
        assertEquals(listOf("toast: 实人认证请求参数异常"), page.log)
    }

    @Test
    fun knownIdInitsWithTheServerAndStartsTheScanWithModelsAndLanguagesInPlace() {
        FaceFlow.device("arm64-v8a")
        val id = faceId()
        val page = Page().start()
        page.call("verify", id)
        page.open(FaceLoadingActivity::class.java)
        assertTrue(FaceFlow.await(page) { started(page, VerifyLauncher.FACE_SCREEN) != null })
        // The extra is the string "false", not a boolean.
        assertEquals("false", started(page, VerifyLauncher.FACE_SCREEN)!!.getStringExtra("isEquipmentCheck"))
        val m = FaceVerifyManager.getInstance()
        // The protocol's biz code and the OSS file prefix both equal the certify id, and
        // encryption stays off.
        assertEquals(id, m.protocol.bizCode)
        assertEquals(id, m.ossConfig.FileNamePrefix)
        assertFalse(m.encryptionEnabled)
        val lang = File(page.app.cacheDir, "dtf/lang")
        // The language files are copied asynchronously, so the test waits for all three English
        // files in cache/dtf/lang.
        FaceFlow.await(page) { lang.list()?.size == 3 }
        assertEquals(listOf("DTF_FACE_EN_v1.json", "DTF_GUIDE_EN_v1.json", "DTF_WISH_EN_v1.json"), lang.list()!!.sorted())
        // No result is sent while the scan screen is still open.
        assertTrue(FaceFlow.results(page).isEmpty())
    }

    @Test
    fun failuresReachThePageWithTheirCodes() {
        val page = Page().start()
        // x86 gives Z1003, no front camera gives Z1018, an unknown id gives 2003 and a stopped
        // server gives Z1012. The server is stopped last because every later verify would fail
        // too.
        FaceFlow.device("x86")
        assertEquals(FaceFlow.result("Z1003"), verifyResult(page, faceId()))
        FaceFlow.device("arm64-v8a", frontCamera = false)
        assertEquals(FaceFlow.result("Z1018"), verifyResult(page, faceId()))
        FaceFlow.device("arm64-v8a")
        assertEquals(FaceFlow.result("2003"), verifyResult(page, "cid-unknown"))
        val id = faceId()
        FaceFlow.stopServer()
        assertEquals(FaceFlow.result("Z1012"), verifyResult(page, id))
        assertTrue(page.intents.none { it.component?.className == VerifyLauncher.FACE_SCREEN })
    }

    @Test
    fun deniedCameraAsksInTheSettingsAndGoesOnWhenGrantedThere() {
        FaceFlow.device("arm64-v8a", camera = false)
        val page = Page().start()
        page.call("verify", faceId())
        val loading = page.open(FaceLoadingActivity::class.java)
        assertTrue(FaceFlow.await(page) { shadowOf(loading).lastRequestedPermission != null })
        // The denied answer to request 1024 brings up the cannot-use-camera dialog.
        loading.onRequestPermissionsResult(1024, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = FaceFlow.dialog()!!
        assertEquals("无法使用相机", shadowOf(dialog).title)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        page.idle()
        // The positive button opens the app's details screen in the system settings.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", page.intents.last().action)
        FaceFlow.device("arm64-v8a")
        // Once the camera is granted, regaining window focus resumes the flow and starts the scan
        // screen.
        loading.onWindowFocusChanged(true)
        assertTrue(FaceFlow.await(page) { started(page, VerifyLauncher.FACE_SCREEN) != null })
    }
}
