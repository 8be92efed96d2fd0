/*
 * Writes the OAID under APP_OAID_CACHE and forwards it to the optional web callback. On error it
 * writes and forwards a random UUID instead, so the callback, when present, gets the stored value
 * in both cases.
 */
package app.common

import app.bridge.WebCallback
import app.oaid.OaidResultListener
import java.util.UUID

class OaidCallback(
    callback: WebCallback?
) : OaidResultListener {
    val callback: WebCallback? = callback

    override fun onResult(oaid: String) {
        MmkvCache.mmkv.value.putString("APP_OAID_CACHE", oaid)
        callback?.onReceiveValue(oaid)
    }

    override fun onError(errorMessage: Exception) {
        val generatedOaid = UUID.randomUUID().toString()
        MmkvCache.mmkv.value.putString("APP_OAID_CACHE", generatedOaid)
        callback?.onReceiveValue(generatedOaid)
    }
}
