/*
 * Robolectric tests of how push SDK events reach the page once the agreement is accepted. The Push
 * step delivers notify, click and transmit events by message id. Offline simulates a notification
 * click with a taskId|actionId|bizInfo|msgInfo line. The tests check the JSON the page callbacks
 * receive, the feedback sent back to PushManager, events queued before the page exists, and the
 * alias bound on login.
 */
package com.ralbetro.eamappzhy

import android.widget.Button
import com.igexin.sdk.PushManager
import com.ralbetro.lib.privacy.AgreementDialogActivity
import com.ralbetro.lib.privacy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import run.Page
import run.arg
import run.steps.Close
import run.steps.Offline
import run.steps.Open
import run.steps.Push

@RunWith(RobolectricTestRunner::class)
class PushTest {
    @After
    fun reset() = Page.reset()

    /**
     * A getter, so every use reads the current PushManager instance.
     */
    private val push get() = PushManager.getInstance()

    /** Starts the app and accepts the agreement, which starts the push SDK. */
    private fun agreed(): Page {
        val page = Page().start()
        page.open(AgreementDialogActivity::class.java).findViewById<Button>(R.id.btn_primary).performClick()
        return page.idle()
    }

    @Test
    fun acceptingTheAgreementGivesThePageTheClientId() {
        val page = agreed()
        assertEquals(push.getClientid(page.app), page.arg("onPushClientId"))
    }

    @Test
    fun notificationArrivalAndClickReachThePageParsedAndTransmitsAreAcknowledged() {
        val page = agreed()
        // The string-valued bizInfo and msgInfo are parsed into objects, and the number 7 comes
        // back as 7.0.
        Push().run(page, """notify m1 {"bizInfo":"{\"id\":7}","msgInfo":"{\"title\":\"T\"}","kind":"order"}""")
        val parsed = """{"bizInfo":{"id":7.0},"msgInfo":{"title":"T"},"kind":"order"}"""
        assertEquals(parsed, page.arg("onPushMessage"))
        Push().run(page, "click m1")
        assertEquals(parsed, page.arg("onPushNotificationClick"))
        // A body that is not JSON reaches the page as "{}".
        Push().run(page, "notify m2 not json")
        assertEquals("{}", page.arg("onPushMessage"))
        Push().run(page, """transmit m3 {"k":1}""")
        // Each transmit is acknowledged with task-<id>, the id and 60001, even when the payload is
        // null.
        assertEquals(PushManager.Feedback("task-m3", "m3", 60001), push.feedbacks.last())
        Push().run(page, "transmit m4 null")
        assertEquals(PushManager.Feedback("task-m4", "m4", 60001), push.feedbacks.last())
    }

    @Test
    fun eventsBeforeThePageExistsReachItOnceItRegisters() {
        val page = agreed()
        val cid = page.arg("onPushClientId")
        // Events arriving while the page is closed are queued and, on reopening, delivered as
        // message, click, then client id.
        Close().run(page, null)
        Push().run(page, """notify m1 {"a":1}""")
        Push().run(page, "click m1")
        page.log.clear()
        Open().run(page, null)
        assertEquals(listOf("""window.onPushMessage('{\"a\":1.0}')""", """window.onPushNotificationClick('{\"a\":1.0}')""", "window.onPushClientId('$cid')"),
            page.events().map { it.removePrefix("page: ") })
    }

    @Test
    fun offlineClickSendsFeedbackPassesBothInfosAndOpensTheLauncher() {
        val page = agreed()
        // An offline click sends feedback with its own action id, passes both infos to the message
        // and click callbacks, and starts MainActivity.
        Offline().run(page, """t1|60030|{"id":7}|{"title":"T"}""")
        assertEquals(listOf("t1" to 60030), push.feedbacks.map { it.taskId to it.actionId })
        val both = """{"bizInfo":{"id":7.0},"msgInfo":{"title":"T"}}"""
        assertEquals(listOf("window.onPushMessage('$both')", "window.onPushNotificationClick('$both')").map { it.replace("\"", "\\\"") },
            page.events().map { it.removePrefix("page: ") }.takeLast(2))
        assertEquals(MainActivity::class.java.name, page.intents.last().component?.className)
        // Empty or malformed infos become empty objects.
        Offline().run(page, "t2||{|")
        assertEquals("""{"bizInfo":{},"msgInfo":{}}""", page.arg("onPushMessage"))
    }

    @Test
    fun loginBindsThePersonAsAliasAndLogoutUnbindsIt() {
        val page = agreed()
        // A blank personId binds no alias; a real one becomes the alias, and logout clears it.
        page.call("login", """{"personId":" ","token":"t"}""")
        assertNull(push.alias)
        page.call("login", """{"personId":"p1"}""")
        assertEquals("p1", push.alias)
        page.call("logout")
        assertNull(push.alias)
    }
}
