/*
 * Sets up what the face-verification flow meets outside the app under Robolectric, and tears it
 * down again. server lazily starts a VerifyServer and publishes its base URL in verify.server.url.
 * device sets the CPU ABI, cameras, camera permission and NFC feature, and presentCard dispatches
 * a tag whose APDUs EidCard answers. await and settle idle the main looper until the flow reacts.
 * reset stops the server and clears every static singleton the flow fills, so it belongs after
 * each test.
 */
package run

import android.content.pm.PackageManager
import android.hardware.Camera
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Build
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowIsoDep
import org.robolectric.util.ReflectionHelpers
import server.verify.VerifyServer

/** The face-verification flow's outside world for tests and runs: the server stand-in, the device, the eID card. */
object FaceFlow {
    private var server: VerifyServer? = null
    /**
     * Captured when the object first loads, so reset can put Build.CPU_ABI back after device
     * changed it.
     */
    private val abi: String = Build.CPU_ABI

    /** The verification server stand-in, started on first use; the app reaches it through verify.server.url. */
    fun server(): VerifyServer = server ?: VerifyServer.start().also {
        server = it
        System.setProperty("verify.server.url", it.baseUrl())
    }

    /** Stops the server; the setting keeps its address, where nothing answers now. */
    fun stopServer() {
        server?.stop()
        server = null
    }

    /** The device: its CPU ABI, a front camera, the camera permission granted, NFC hardware. */
    fun device(abi: String, frontCamera: Boolean = true, camera: Boolean = true, nfc: Boolean = false) {
        val app = RuntimeEnvironment.getApplication()
        ReflectionHelpers.setStaticField(Build::class.java, "CPU_ABI", abi)
        // Cleared first, so repeated calls don't pile up cameras; with frontCamera false the
        // device has none.
        ShadowCamera.clearCameraInfo()
        if (frontCamera) ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        if (camera) shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA) else shadowOf(app).denyPermissions(android.Manifest.permission.CAMERA)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, nfc)
    }

    /** Holds an eID card (an ISO-DEP tag) to the phone: the reader-mode callback gets it. */
    fun presentCard(page: Page) {
        // The card is handed to the shadow of the default NFC adapter as a newly discovered tag.
        val card = Tag.createMockTag(byteArrayOf(0x04, 0x1A, 0x2B, 0x3C), intArrayOf(3), arrayOf(Bundle()), 0L)
        shadowOf(NfcAdapter.getDefaultAdapter(page.app)).dispatchTagDiscovered(card)
    }

    /** The verification results the page got. */
    fun results(page: Page) = page.events().filter { it.contains("onVerifyResult") }

    /** What the page gets when the verification ends with that code. */
    fun result(reason: String) = """page: window.onVerifyResult('{\"reason\":\"$reason\",\"code\":1001}')"""

    /** Runs the main looper, giving background work time, until done() or the timeout. */
    fun await(page: Page, seconds: Int = 15, done: () -> Boolean): Boolean {
        // Each pass calls page.idle(100), checks done and sleeps 20 ms so background threads can
        // run; it returns false when time runs out instead of failing.
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            page.idle(100)
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Waits until the flow rests: the page hears back, a screen starts or a dialog shows; then prints the dialog. */
    fun settle(page: Page) {
        // Any page event, any started screen or a showing alert ends the wait; after 15 seconds it
        // goes on regardless, since await's result is ignored.
        await(page) { page.log.any { it.startsWith("page: ") || it.startsWith("started: ") } || dialog() != null }
        dialog()?.let { println("   dialog: ${shadowOf(it).title} / ${shadowOf(it).message}") }
    }

    /**
     * Only an alert dialog that is still showing counts; a dismissed latest one gives null.
     */
    fun dialog(): android.app.AlertDialog? = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }

    fun reset() {
        stopServer()
        System.clearProperty("verify.server.url")
        ReflectionHelpers.setStaticField(Build::class.java, "CPU_ABI", abi)
        // These statics are nulled so the next test's flow builds them afresh.
        app.session.FaceVerifyManager.instance = null
        app.lang.PreferenceStore.preferences = null
        app.lang.LanguageManager.strings = null
        app.lang.LanguageManager.bizNames = null
        app.lang.LanguageManager.localeResources = null
        app.lang.LanguageManager.useDefaultResources = false
        app.face.loading.ActivityStack.instance.activities.clear()
        com.veltefen.idocr.nfc.NfcSession.current = null
        EidCard.received.clear()
    }
}

/** The eID card under Robolectric: answers each APDU it is sent as an ISO 7816-4 card that knows none of them. */
@Implements(IsoDep::class)
class EidCard : ShadowIsoDep() {
    @Implementation
    override fun transceive(data: ByteArray): ByteArray {
        received.add(data)
        // Requests shorter than four bytes get one two-byte status and all others another; no
        // reply carries data beyond the status.
        return if (data.size < 4) byteArrayOf(0x67, 0x00) else byteArrayOf(0x6D, 0x00)
    }

    /**
     * received is shared by every EidCard shadow and is emptied by FaceFlow.reset.
     */
    companion object {
        /** The APDUs the card got, in order. */
        val received = java.util.concurrent.CopyOnWriteArrayList<ByteArray>()
    }
}
