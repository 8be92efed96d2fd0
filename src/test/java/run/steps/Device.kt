/*
 * Describes the device to FaceFlow: the first word is the CPU ABI, and the rest are flags. For
 * example, "arm64-v8a front nfc" means a front camera, NFC and no camera permission.
 */
package run.steps

import run.AppRun
import run.FaceFlow
import run.Page

/** `@device('arm64-v8a front camera nfc')`: the CPU ABI, then what the device has: a front camera, the camera permission granted, NFC. */
class Device : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val words = (arg ?: "").split(" ")
        FaceFlow.device(words[0], "front" in words, "camera" in words, "nfc" in words)
    }
}
