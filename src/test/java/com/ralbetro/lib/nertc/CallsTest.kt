/*
 * Tests the video-call path: logging into IM through the JS bridge, receiving an invite in front
 * or in the background, accepting into an RTC room, and the ways a call ends. login sets up a
 * backend user, accepts the privacy agreement so the SDKs start, and calls the bridge login. It
 * then waits until the signalling hub shows the account online or a toast appears. Caller plays
 * the remote side through SignallingHub and RtcRoomHub, and CallScreen opens and reads the call
 * activity. Page.reset after each test clears shared state.
 */
package com.ralbetro.lib.nertc

import android.app.NotificationManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Vibrator
import android.view.View
import android.widget.Button
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus
import com.ralbetro.lib.privacy.AgreementDialogActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import run.Page
import run.steps.App
import run.steps.Backend
import run.steps.Caller
import run.steps.CallScreen
import server.calls.RtcRoomHub
import server.calls.SignallingHub

@RunWith(RobolectricTestRunner::class)
class CallsTest {
    @After
    fun reset() = Page.reset()

    /**
     * The invite's extension JSON; shown is how CallScreen.describe renders the screen it
     * produces, with name, station code and address in that order.
     */
    private val ext = """{"projectAddressDetail":"A区1号","userName":"张三","stationCode":"S-01","form":"asset-b"}"""
    private val shown = "call screen (invite): 资方运检员, 张三, S-01, A区1号"

    /** Starts the app, accepts the agreement (which starts the SDKs) and logs in through the bridge. */
    private fun login(pageToken: String = "tk1"): Page {
        Backend.user("P001", "tk1")
        val page = Page().start()
        page.open(AgreementDialogActivity::class.java).findViewById<Button>(com.ralbetro.lib.privacy.R.id.btn_primary).performClick()
        page.call("login", """{"personId":"P001","token":"$pageToken"}""")
        return page.until { SignallingHub.isOnline("yx_p001") || page.log.any { it.startsWith("toast") } }
    }

    /**
     * The call notification is posted with no tag and id 1001; this gives null once it has been
     * cancelled.
     */
    private fun notification(page: Page) = shadowOf(page.app.getSystemService(NotificationManager::class.java)).getNotification(null, 1001)

    @Test
    fun loginFetchesTheImTokenAndLogsIntoIm() {
        login()
        assertEquals(V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINED, CallSignalManager.loginService.loginStatus)
        assertEquals("yx_p001", CallSignalManager.loginService.loginUser)
        assertNotNull(CallSignalManager.signallingListener)
    }

    @Test
    fun loginToastsWhenTheBackendRefusesOrHasNoImData() {
        // Two failures in turn: the wrong token fails the user fetch, and a user without IM data
        // fails the IM login data fetch. Neither logs in nor sets a signalling listener.
        val page = login(pageToken = "wrong")
        Backend.user("P002", "tk2", withIm = false)
        page.call("login", """{"personId":"P002","token":"tk2"}""")
        page.until { page.log.count { it.startsWith("toast") } == 2 }
        assertEquals(listOf("toast: 获取用户失败", "toast: 获取IM登录信息失败"), page.log.filter { it.startsWith("toast") })
        assertEquals(V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGOUT, CallSignalManager.loginService.loginStatus)
        assertNull(CallSignalManager.signallingListener)
    }

    @Test
    fun inviteInFrontOpensTheCallScreenWithTheCallersDetails() {
        val page = login()
        Caller.invite(page, ext)
        assertEquals(shown, CallScreen.describe(CallScreen.open(page)!!))
    }

    @Test
    fun inviteInBackgroundNotifiesRingsAndOpensTheScreenOnReturn() {
        val page = login()
        // A notification tone the shadow player can open, lasting 100 ms, so playback completes
        // within the test.
        val tone = Uri.parse("content://media/internal/audio/media/7")
        RingtoneManager.setActualDefaultRingtoneUri(page.app, RingtoneManager.TYPE_NOTIFICATION, tone)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(page.app, tone), ShadowMediaPlayer.MediaInfo(100, 0))
        val players = java.util.Collections.synchronizedList(mutableListOf<MediaPlayer>())
        // Collects every MediaPlayer the app creates, from any thread, so the ring's player can be
        // inspected.
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        App().run(page, "background")
        Caller.invite(page, ext)
        // In the background the invite becomes a notification with accept and reject actions;
        // index 1 is the reject used later.
        assertEquals(listOf("接听", "拒绝"), notification(page).actions.map { it.title })
        val vibrator = shadowOf(page.app.getSystemService(Vibrator::class.java))
        page.until { vibrator.milliseconds == 500L }
        assertEquals(500L, vibrator.milliseconds)
        val played = listOf(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, ShadowMediaPlayer.State.END)
        page.until { page.idle(); players.isNotEmpty() && shadowOf(players[0]).state in played }
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players[0]).state) // the tone played and its player was released
        // No call screen is launched while in the background; it opens only after the return to
        // the foreground.
        assertTrue(page.intents.none { it.component?.className == NertcVideoActivity::class.java.name })
        App().run(page, "foreground")
        page.idle()
        assertEquals(shown, CallScreen.describe(CallScreen.open(page)!!))
    }

    @Test
    fun acceptJoinsTheRoomWithPreviewAndTimerAndHangUpLeaves() {
        val page = login()
        Caller.invite(page, ext)
        val screen = CallScreen.open(page)!!
        CallScreen.accept(page, screen)
        // The caller joins after the accept, so the room then holds both members.
        Caller.join()
        page.idle()
        // The timer is matched loosely because a few seconds may pass; the description is the
        // failure message, so a mismatch prints it.
        assertTrue(CallScreen.describe(screen), CallScreen.describe(screen).matches(Regex("call screen \\(in call\\): 资方运检员 00:0\\d, remote audio on")))
        assertTrue(screen.localView.keepScreenOn && screen.localView.mirror)
        assertEquals(listOf("ACCEPT"), Caller.events())
        assertEquals(2, RtcRoomHub.members(Caller.room()).size)
        // exit_time hangs up: once settled, the screen is destroyed and only the caller stays in
        // the room.
        screen.findViewById<View>(R.id.exit_time).performClick()
        CallScreen.settle(page)
        assertTrue(screen.isDestroyed)
        assertEquals(listOf(Caller.UID), RtcRoomHub.members(Caller.room()))
    }

    @Test
    fun theCallerLeavingOrCancellingClosesTheScreen() {
        val page = login()
        Caller.invite(page, ext)
        val inCall = CallScreen.open(page)!!
        CallScreen.accept(page, inCall)
        Caller.join()
        // A remote leave with reason 0 finishes the screen in a call; settle comes before the next
        // invite so the second open finds the new screen.
        RtcRoomHub.remoteLeave(Caller.room(), Caller.UID, 0)
        page.idle()
        assertTrue(inCall.isFinishing)
        CallScreen.settle(page)
        Caller.invite(page, ext)
        val ringing = CallScreen.open(page)!!
        // Cancelling the invite before an answer finishes the ringing screen.
        Caller.peer.cancel(Caller.invite)
        page.idle()
        assertTrue(ringing.isFinishing)
    }

    @Test
    fun aDroppedServerConnectionClosesTheCallScreen() {
        val page = login()
        Caller.invite(page, ext)
        val screen = CallScreen.open(page)!!
        CallScreen.accept(page, screen)
        RtcRoomHub.disconnect(Caller.room(), 0)
        page.idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun rejectOnTheScreenOrFromTheNotificationReachesTheCallerAndStopsTheRing() {
        val page = login()
        App().run(page, "background")
        Caller.invite(page, ext)
        App().run(page, "foreground")
        CallScreen.open(page)!!.findViewById<View>(R.id.video_refuse).performClick()
        // idle returns the Page, so settle takes it in one expression.
        CallScreen.settle(page.idle())
        assertEquals(listOf("REJECT"), Caller.events())
        assertNull(notification(page))
        assertNull(CallNotificationHelper.timer)
        App().run(page, "background")
        Caller.invite(page, ext)
        // Rejecting from the notification clears it and the ring timer as well, and opens no
        // further call screen: the count of one is the first invite's screen.
        notification(page).actions[1].actionIntent.send()
        App().run(page.idle(), "foreground")
        assertEquals(listOf("REJECT"), Caller.events())
        assertNull(notification(page))
        assertNull(CallNotificationHelper.timer)
        assertEquals(1, page.intents.count { it.component?.className == NertcVideoActivity::class.java.name })
    }

    @Test
    fun logoutDuringACallEndsItAndLogsOutOfIm() {
        val page = login()
        Caller.invite(page, ext)
        val screen = CallScreen.open(page)!!
        CallScreen.accept(page, screen)
        System.gc() // the close task logout runs is held weakly; it must outlive a collection
        // Logout mid-call destroys the screen, empties the room, takes the account offline and
        // clears the signalling listener.
        page.call("logout")
        CallScreen.settle(page)
        assertTrue(screen.isDestroyed)
        assertTrue(RtcRoomHub.members(Caller.room()).isEmpty())
        assertFalse(SignallingHub.isOnline("yx_p001"))
        assertNull(CallSignalManager.signallingListener)
    }

    @Test
    fun acceptClosesWhenTheBackendRefusesTheChannelToken() {
        val page = login()
        Caller.invite(page, ext)
        val screen = CallScreen.open(page)!!
        // The token changes after login, so the channel token request on accept is refused, and
        // the screen closes with a toast without joining.
        Backend.user("P001", "tk-changed")
        CallScreen.accept(page, screen)
        assertTrue(screen.isFinishing)
        assertTrue(page.log.contains("toast: 获取音视频频道数据异常"))
        assertTrue(RtcRoomHub.members(Caller.room()).isEmpty())
    }
}
