/*
 * Opens the default MMKV store lazily on first use and reads strings from it, giving null when a
 * key is absent.
 */
package app.common

import com.tencent.mmkv.MMKV

object MmkvCache {
    @JvmStatic
    val mmkv = lazy { MMKV.defaultMMKV() }

    fun getCachedString(key: String?): String? = mmkv.value.getString(key, null)
}
