/*
 * Presents the eID card to the NFC reader through FaceFlow, runs until the flow rests, and prints
 * each APDU the card received as hex, writing empty ones as "(empty APDU)".
 */
package run.steps

import run.AppRun
import run.EidCard
import run.FaceFlow
import run.Page

/** `@card()`: holds the eID card to the phone's NFC reader, and runs until the page hears back. */
class Card : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        FaceFlow.presentCard(page)
        FaceFlow.settle(page)
        println("   card got: ${EidCard.received.map { com.veltefen.idocr.nfc.HexUtils.toHex(it).ifEmpty { "(empty APDU)" } }}")
    }
}
