/*
 * Opens the activity named by the newest intent that has a component. The NFC screen only reports
 * Robolectric's reader-mode flag. Other screens let FaceFlow settle and, once something was logged
 * as started, print the newest intent's extras after the language files arrive.
 */
package run.steps

import android.app.Activity
import android.nfc.NfcAdapter
import baseverify.NfcVerifyActivity
import org.robolectric.Shadows.shadowOf
import run.AppRun
import run.FaceFlow
import run.Page

/**
 * `@screen()`: the screen the app started last comes up. The loading screen runs until the page hears back, another
 * screen starts or a dialog shows; the NFC screen tells whether the reader is on.
 */
class Screen : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        @Suppress("UNCHECKED_CAST")
        val screen = page.open(Class.forName(page.intents.last { it.component != null }.component!!.className) as Class<Activity>)
        println("   screen: ${screen.javaClass.name}")
        if (screen is NfcVerifyActivity) {
            println("   NFC reader mode: ${shadowOf(NfcAdapter.getDefaultAdapter(page.app)).isInReaderMode}")
            return
        }
        FaceFlow.settle(page)
        if (page.log.none { it.startsWith("started: ") }) return
        val next = page.intents.last()
        val lang = java.io.File(page.app.cacheDir, "dtf/lang")
        // Waits until cache/dtf/lang holds as many entries as LanguageManager has biz names; a
        // missing folder lists null, which never matches.
        FaceFlow.await(page, 5) { lang.list()?.size == app.lang.LanguageManager.getBizNames(page.app).size }
        println("   with extras ${next.extras?.keySet()?.associateWith { next.extras!!.get(it) }}; language files: ${lang.list()?.sorted()}")
    }
}
