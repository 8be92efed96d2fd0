/*
 * Checks how the web page screen answers the page and the user: back presses, links, JavaScript
 * dialogs, geolocation, file choosing and capture, downloads and long-press image saving. Each
 * test starts a Page and drives it with run.steps classes through step, which idles the main
 * looper after every step. It then checks the Page's recorded intents, events, log, toasts and
 * files. until polls for work done off the main thread, and grant gives the app runtime
 * permissions through its shadow. Page.reset after each test clears shared state.
 */
package com.ralbetro.eamappzhy

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import run.AppRun
import run.Page
import run.steps.Answer
import run.steps.Back
import run.steps.Blob
import run.steps.ChooseFile
import run.steps.Click
import run.steps.Download
import run.steps.Geolocation
import run.steps.JsDialog
import run.steps.Link
import run.steps.LongPress
import run.steps.Permission
import run.steps.Result
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    @After
    fun reset() = Page.reset()

    /**
     * Runs the step with its optional argument, then idles so that posted callbacks, dialogs and
     * page answers are in place before the next assertion.
     */
    private fun Page.step(step: AppRun.Step, arg: String? = null) = step.run(this, arg).also { idle() }

    /** Runs the main looper until the background work has brought [done] about. */
    private fun Page.until(done: () -> Boolean) {
        // Allows background work up to five seconds, sleeping 20 ms between passes; the final
        // assertTrue fails the test if done never became true in that window.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
        assertTrue(done())
    }

    /**
     * Returns the Page, so it chains after start() as in Page().start().grant(CAMERA).
     */
    private fun Page.grant(vararg permissions: String) = apply { shadowOf(app).grantPermissions(*permissions) }

    @Test
    fun backAsksThePageWhoseTrueShowsTheLeavePrompt() {
        val page = Page().start()
        // Back is not handled natively at first: the page is asked through
        // window.handleNativeBackPress, and its Answer decides what follows.
        page.step(Back())
        assertEquals("page: window.handleNativeBackPress()", page.events().last())
        // A true answer shows the leave prompt; Click.texts lists its message and then both
        // buttons, in that order.
        page.step(Answer(), "true")
        assertEquals(listOf("确定要离开当前页面吗？", "留在此页", "离开"), Click.texts())
        page.step(Click(), "留在此页")
        assertFalse(page.activity.promptDialog!!.isShowing)
        // Kept so the second back press can be shown to reuse this same dialog instance rather
        // than build a new one.
        val prompt = page.activity.promptDialog
        page.step(Back())
        page.step(Answer(), "true")
        assertSame(prompt, page.activity.promptDialog)
        assertFalse(page.activity.isFinishing)
        // Only the leave button finishes the activity; staying merely dismisses the prompt.
        page.step(Click(), "离开")
        assertTrue(page.activity.isFinishing)
    }

    @Test
    fun backWithoutThePromptGoesBackInHistoryElseClosesThePage() {
        val page = Page().start()
        // With history available, a false answer makes the WebView go back once; with none, even a
        // null answer closes the activity.
        shadowOf(page.webView).setCanGoBack(true)
        page.step(Back())
        page.step(Answer(), "false")
        assertEquals(1, shadowOf(page.webView).goBackInvocations)
        assertFalse(page.activity.isFinishing)
        shadowOf(page.webView).setCanGoBack(false)
        page.step(Back())
        page.step(Answer(), "null")
        assertTrue(page.activity.isFinishing)
    }

    @Test
    fun linksDialTelLoadWebPagesInTheViewAndOpenOtherSchemesOutside() {
        val page = Page().start()
        // Three schemes in one pass: the tel link becomes ACTION_DIAL, the web link loads in the
        // view and adds no intent with an action, and the unknown scheme goes out as ACTION_VIEW.
        for (url in listOf("tel:10086", "https://eam.example/next.html", "weixin://dl/scan")) page.step(Link(), url)
        assertEquals(listOf("${Intent.ACTION_DIAL} tel:10086", "${Intent.ACTION_VIEW} weixin://dl/scan"), page.intents.filter { it.action != null }.map { "${it.action} ${it.dataString}" })
        assertEquals("https://eam.example/next.html", shadowOf(page.webView).lastLoadedUrl)
    }

    @Test
    fun jsAlertToastsWhileConfirmAndPromptAnswerThroughTheirButtons() {
        val page = Page().start()
        // alert needs no button: it toasts its text, and the page is answered ok at once.
        page.step(JsDialog(), "alert:已保存")
        assertEquals("已保存", ShadowToast.getTextOfLatestToast())
        page.step(JsDialog(), "confirm:确定删除？")
        page.step(Click(), "取消")
        page.step(JsDialog(), "confirm:确定删除？")
        page.step(Click(), "确认")
        // The text after = is the prompt's default value, which the confirm button hands back, so
        // the page sees ok followed by it.
        page.step(JsDialog(), "prompt:你的名字=张三")
        page.step(Click(), "确认")
        // Only events containing -> are dialog answers, and they keep the order of the steps.
        assertEquals(listOf("alert -> ok", "confirm -> cancel", "confirm -> ok", "prompt -> ok 张三"), page.events().filter { "->" in it }.map { it.removePrefix("page: ") })
    }

    @Test
    fun geolocationAsksForTheLocationPermissionAndAnswersThePage() {
        val page = Page().start()
        // The first request is denied and the second granted, so the page hears allow=false with
        // retain=true, then allow=true with retain=false, for the same origin.
        page.step(Geolocation(), "https://eam.example/")
        page.step(Permission(), "deny")
        page.step(Geolocation(), "https://eam.example/")
        page.step(Permission(), "grant")
        assertEquals(listOf("allow=false retain=true", "allow=true retain=false").map { "page: geolocation https://eam.example/ $it" }, page.events().filter { "geolocation" in it })
    }

    @Test
    fun cameraCaptureWritesThroughTheFileProviderAndCancelHandsNull() {
        // Camera permission is granted up front, so the capture intent is sent without a
        // permission step.
        val page = Page().start().grant(Manifest.permission.CAMERA)
        page.step(ChooseFile(), "capture image/*")
        val capture = page.intents.last()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        @Suppress("DEPRECATION")
        val output = capture.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!
        // A second chooser while the first is still open is answered with null files at once; the
        // first stays pending, and its later result still returns the first Uri.
        page.step(ChooseFile(), "capture image/*")
        assertEquals("page: files null", page.events().last())
        // The Uri uses the app's FileProvider authority and capture path, and the file behind it
        // sits in the app's external Pictures/capture folder, where the Result step's content is
        // found.
        assertTrue(output.toString().startsWith("content://com.ralbetro.eamappzhy.provider/capture/"))
        page.step(Result(), "ok")
        assertEquals("page: files [$output]", page.events().last())
        val dir = File(page.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "capture")
        assertEquals("picture", File(dir, output.lastPathSegment!!).readText())
        page.step(ChooseFile(), "capture video/*")
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, page.intents.last().action)
        // A cancelled video capture hands the page null and clears cameraImageUri, so no stale Uri
        // carries over to a later capture.
        page.step(Result(), "cancel")
        assertEquals("page: files null", page.events().last())
        assertEquals(null, page.activity.fileChooserHelper.cameraImageUri)
    }

    @Test
    fun acceptTypesPickTheMediaKindElseOpenTheDocumentPicker() {
        val page = Page().start()
        val answers = listOf("image/*" to "content://media/1", "multiple video/*" to "content://media/2", "image/*,video/mp4" to "content://media/3", "" to "cancel", "application/pdf" to "content://docs/4")
        for ((accept, answer) in answers) page.step(ChooseFile(), accept).also { page.step(Result(), answer) }
        // Shows EXTRA_MIME_TYPES when set, else the intent type: the photo picker carries its kind
        // in type, the document picker in the array.
        assertEquals(
            listOf("${MediaStore.ACTION_PICK_IMAGES} image/*", "${MediaStore.ACTION_PICK_IMAGES} video/*", "${MediaStore.ACTION_PICK_IMAGES} null",
                "${Intent.ACTION_OPEN_DOCUMENT} [*/*]", "${Intent.ACTION_OPEN_DOCUMENT} [application/pdf]"),
            page.intents.filter { it.action != null }.map { "${it.action} " + (it.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)?.toList() ?: it.type) })
        // The last five events are the page's answers in step order, with the cancelled choice
        // giving null.
        assertEquals(listOf("[content://media/1]", "[content://media/2]", "[content://media/3]", "null", "[content://docs/4]"), page.events().map { it.removePrefix("page: files ") }.takeLast(5))
    }

    @Test
    fun belowApi33ThePhotoPickerKindsOpenTheDocumentPickerWithTheSameTypes() {
        val page = Page().start()
        // Set to 32 so the pre-33 branch is taken; the finally block sets the static field back
        // even if a step throws, since later tests share it.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        try {
            for ((accept, answer) in listOf("image/*" to "content://docs/1", "multiple image/*,video/mp4" to "content://docs/2")) page.step(ChooseFile(), accept).also { page.step(Result(), answer) }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        assertEquals(listOf("[image/*] false", "[image/*, video/*] true"),
            page.intents.filter { it.action == Intent.ACTION_OPEN_DOCUMENT }.map { "${it.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList()} ${it.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)}" })
        assertEquals(listOf("[content://docs/1]", "[content://docs/2]"), page.events().map { it.removePrefix("page: files ") }.takeLast(2))
    }

    @Test
    fun blobDownloadLandsInDownloadsAndItsDialogOpensTheFile() {
        val page = Page().start()
        // The blob download is handed back to the page as a fetch script, with the URL escaped as
        // a JSON string.
        page.step(Download(), "blob:https://eam.example/8f2c text/plain")
        assertTrue(page.events().last().contains("fetch(\"blob:https:\\/\\/eam.example\\/8f2c\")"))
        // Blob supplies the data URL the page posts back; the app decodes it to the text hi,
        // writes it and shows a dialog whose second text holds the file name after its label.
        page.step(Blob(), "data:text/plain;base64,aGk=")
        val name = Click.texts()[1].removePrefix("文件名：")
        assertEquals("hi", File(page.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name).readText())
        // Besides the file in the app folder, a row goes into MediaStore Downloads, and the open
        // button views that row's content Uri with the download's MIME type.
        val insert = shadowOf(page.app.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, insert.uri)
        page.step(Click(), "打开文件")
        assertEquals("${Intent.ACTION_VIEW} text/plain", page.intents.last().let { "${it.action} ${it.type}" })
        assertTrue(page.intents.last().dataString!!.startsWith(MediaStore.Downloads.EXTERNAL_CONTENT_URI.toString()))
    }

    @Test
    fun httpDownloadNeedsStorageThenFetches() {
        val page = Page().start()
        page.step(Download(), "/files/report.txt text/plain")
        page.step(Permission(), "deny")
        // A denied storage request ends the download with a failure toast naming the file taken
        // from the path.
        assertEquals("文件“report.txt”下载失败", ShadowToast.getTextOfLatestToast())
        page.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        page.step(Download(), "/files/report.txt text/plain")
        // The fetch runs off the main thread, so the test polls until the success dialog's first
        // text appears.
        page.until { Click.texts().firstOrNull() == "文件下载成功" }
        // The served body is file plus the path, saved under the path's last segment.
        assertEquals("file /files/report.txt", File(page.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "report.txt").readText())
        // From here startActivity throws when no activity resolves the intent, so the open click
        // runs under that check.
        shadowOf(page.app).checkActivities(true)
        page.step(Click(), "打开文件")
    }

    @Test
    fun longPressOnAPageImageNeedsStorageWhoseDenialLeadsToSettingsThenSavesAUrlOrDataImage() {
        val page = Page().start()
        // The long press asks the page first, and a true Answer lets the save menu appear.
        page.step(LongPress(), "/img/logo.png")
        page.step(Answer(), "true")
        page.step(Click(), "保存")
        page.step(Permission(), "deny")
        // After the denial, the settings button opens this app's details page in system settings.
        page.step(Click(), "去设置")
        assertEquals("${Settings.ACTION_APPLICATION_DETAILS_SETTINGS} package:com.ralbetro.eamappzhy", page.intents.last().let { "${it.action} ${it.dataString}" })
        page.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Three sources after the grant: a page path, a data URL and a path the server lacks. Each
        // save adds one toast, so with the earlier permission toast the i-th pass waits for i + 2
        // toasts.
        for ((i, src) in listOf("/img/logo.png", "data:image/png;base64,iVBORw0KGgo=", "/missing/logo.png").withIndex()) {
            page.step(LongPress(), src)
            page.step(Answer(), "true")
            assertEquals("保存图片到手机", Click.texts().first())
            page.step(Click(), "保存")
            page.until { page.log.count { it.startsWith("toast: ") } == i + 2 }
        }
        // Only the two successful saves insert into MediaStore Images; the missing path ends in
        // the failure toast.
        assertEquals(2, shadowOf(page.app.contentResolver).insertStatements.count { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI })
        assertEquals(listOf("toast: 没有相册文件写入权限", "toast: 图片保存成功", "toast: 图片保存成功", "toast: 保存失败"), page.log.filter { it.startsWith("toast: ") })
    }
}
