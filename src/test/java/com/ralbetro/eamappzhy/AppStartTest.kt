/*
 * Robolectric tests of the app's first start through the run.Page harness. They check what the
 * privacy agreement dialog shows and that accepting it stores consent, starts the SDKs and skips
 * the dialog on the next start. They also check that declining leads to a second prompt, that the
 * agreement links open their web page, and how the JS bridge answers the version call and opens
 * URLs. Stored consent is read from the same MMKV store the dialog writes to.
 */
package com.ralbetro.eamappzhy

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.common.MmkvCache
import app.oaid.InitGuard
import com.ralbetro.lib.privacy.AgreementDialogActivity
import com.ralbetro.lib.privacy.AgreementWebActivity
import com.ralbetro.lib.privacy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import run.Page

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Runs after every test so that each one starts from the harness's reset state.
     */
    @After
    fun reset() = Page.reset()

    /**
     * Every test reaches the agreement dialog this way, after Page.start has launched it.
     */
    private fun dialog(page: Page) = page.open(AgreementDialogActivity::class.java)
    /**
     * The click runs the button's listener at once; work it posts still needs page.idle.
     */
    private fun click(dialog: AgreementDialogActivity, id: Int) = dialog.findViewById<Button>(id).performClick()

    @Test
    fun firstStartShowsTheAgreementWithBothLinks() {
        val page = Page().start()
        val dialog = dialog(page)
        assertEquals("服务协议和隐私政策", dialog.findViewById<TextView>(R.id.tv_primary_title).text.toString())
        assertTrue(dialog.findViewById<TextView>(R.id.tv_primary_content).text.startsWith("    请你务必审慎阅读"))
        // The agreement line is a Spanned, and its ClickableSpans, in span order, cover exactly
        // the two bracketed titles.
        val links = dialog.findViewById<TextView>(R.id.tv_agreement).text as Spanned
        val spans = links.getSpans(0, links.length, ClickableSpan::class.java)
        assertEquals(listOf("《隐私政策》", "《服务协议》"), spans.map { links.subSequence(links.getSpanStart(it), links.getSpanEnd(it)).toString() })
    }

    @Test
    fun acceptStoresConsentStartsTheSdksAndLoadsTheHomePage() {
        val page = Page().start()
        // The home page is already loaded before the dialog is answered.
        assertEquals(MainActivity.HOME_URL, shadowOf(page.webView).lastLoadedUrl)
        val dialog = dialog(page)
        click(dialog, R.id.btn_primary)
        // Runs the posted work after accept, so the SDK start has finished before the checks.
        page.idle()
        assertTrue(dialog.isFinishing)
        // Consent is the boolean under "privacy_is_agree", read with a default of false when it is
        // absent.
        assertTrue(MmkvCache.mmkv.value.getBoolean("privacy_is_agree", false))
        assertTrue(InitGuard.initialized)
        Page.reset()
        val next = Page().start()
        // The fresh start after the reset sends no intent for the dialog, so stored consent skips
        // it.
        assertTrue(next.intents.none { it.component?.className == AgreementDialogActivity::class.java.name })
    }

    @Test
    fun declineShowsTheSecondPromptWhoseDeclineLeavesAndAcceptAgrees() {
        val page = Page().start()
        val dialog = dialog(page)
        // The secondary button does not close the dialog; it reveals the confirmation footer.
        click(dialog, R.id.btn_secondary)
        assertEquals(View.VISIBLE, dialog.findViewById<TextView>(R.id.tv_agreement_footer).visibility)
        assertEquals("确认提示", dialog.findViewById<TextView>(R.id.tv_agreement_footer).text.toString())
        click(dialog, R.id.btn_decline)
        assertTrue(dialog.isFinishing)
        assertFalse(MmkvCache.mmkv.value.getBoolean("privacy_is_agree", false))
        // After the decline, the dialog can be opened again, and accepting in its second prompt
        // stores consent.
        val again = dialog(page)
        click(again, R.id.btn_secondary)
        click(again, R.id.btn_accept)
        assertTrue(MmkvCache.mmkv.value.getBoolean("privacy_is_agree", false))
    }

    @Test
    fun agreementLinkOpensItsPageAndBlankUrlOrUpArrowCloses() {
        val page = Page().start()
        val links = dialog(page).findViewById<TextView>(R.id.tv_agreement).text as Spanned
        // The first span is the privacy policy; clicking it with any View starts the web activity.
        links.getSpans(0, links.length, ClickableSpan::class.java)[0].onClick(View(page.app))
        page.idle()
        val web = page.open(AgreementWebActivity::class.java)
        assertEquals("《隐私政策》", web.title.toString())
        assertEquals("https://eam.example/maximo/webclient/privacyPage.html", shadowOf(web.getWebView()).lastLoadedUrl)
        assertFalse(web.isFinishing)
        // The up arrow, android.R.id.home, finishes the web page.
        shadowOf(web).clickMenuItem(android.R.id.home)
        assertTrue(web.isFinishing)
        // A URL of only a space counts as blank, so the activity finishes itself once idle.
        val blank = Robolectric.buildActivity(AgreementWebActivity::class.java, Intent().putExtra("ext_url", " ")).setup().get()
        page.idle()
        assertTrue(blank.isFinishing)
    }

    @Test
    fun bridgeAnswersTheVersionAndOpensUrls() {
        val page = Page().start()
        // The call returns what the bridge method gave the page.
        assertEquals("2.1.1", page.call("curVersion"))
        page.call("openBrowser", "https://example.org/")
        page.call("openAppByUrl", "weixin://dl/scan")
        assertEquals(listOf("https://example.org/", "weixin://dl/scan"), page.intents.filter { it.action == Intent.ACTION_VIEW }.map { it.dataString })
        // Null and blank URLs start nothing, so the count of view intents stays at 2.
        page.call("openBrowser", null, true)
        page.call("openAppByUrl", " ")
        assertEquals(2, page.intents.count { it.action == Intent.ACTION_VIEW })
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent. An unresolvable scheme then records no intent, and the bridge call
        // does not fail.
        shadowOf(page.app).checkActivities(true)
        page.call("openAppByUrl", "weixin://dl/scan")
        assertEquals(2, page.intents.count { it.action == Intent.ACTION_VIEW })
    }
}
