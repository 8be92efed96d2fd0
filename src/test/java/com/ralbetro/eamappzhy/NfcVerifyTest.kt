/*
 * Robolectric tests of a verify whose server protocol asks for NFC. verifyNfc registers an
 * NFC-kind certification and opens the loading screen. With NFC hardware the NFC screen starts in
 * reader mode, and the refused credential check ends the flow before any command reaches the card.
 * Without NFC the flow ends in Z3003.
 */
package com.ralbetro.eamappzhy

import android.nfc.NfcAdapter
import app.face.loading.FaceLoadingActivity
import baseverify.NfcVerifyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import run.EidCard
import run.FaceFlow
import run.Page
import server.verify.VerifyServer

@RunWith(RobolectricTestRunner::class)
class NfcVerifyTest {
    @After
    fun reset() = Page.reset()

    private fun verifyNfc(page: Page) {
        page.call("verify", FaceFlow.server().register("张三", "110101199001011234", VerifyServer.Kind.NFC))
        page.open(FaceLoadingActivity::class.java)
    }

    @Test
    fun nfcProtocolOpensReaderModeAndTheRefusedCredentialCheckEndsItBeforeTheCard() {
        FaceFlow.device("arm64-v8a", nfc = true)
        val page = Page().start()
        verifyNfc(page)
        assertTrue(FaceFlow.await(page) { page.intents.any { it.component?.className == NfcVerifyActivity::class.java.name } })
        val screen = page.open(NfcVerifyActivity::class.java)
        // The screen turns on reader mode of the default adapter as soon as it opens.
        assertTrue(shadowOf(NfcAdapter.getDefaultAdapter(page.app)).isInReaderMode)
        FaceFlow.presentCard(page)
        assertTrue(FaceFlow.await(page) { FaceFlow.results(page).isNotEmpty() })
        // The card received no command, the page gets -13002 and the screen finishes.
        assertEquals(0, EidCard.received.size)
        assertEquals(listOf(FaceFlow.result("-13002")), FaceFlow.results(page))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withoutNfcTheFlowEndsInZ3003() {
        FaceFlow.device("arm64-v8a")
        val page = Page().start()
        verifyNfc(page)
        assertTrue(FaceFlow.await(page) { FaceFlow.results(page).isNotEmpty() })
        assertEquals(listOf(FaceFlow.result("Z3003")), FaceFlow.results(page))
    }
}
