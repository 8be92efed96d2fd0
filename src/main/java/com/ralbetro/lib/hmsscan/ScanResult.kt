/*
 * Value handed to the scan callback; the activity sets data to null on failure and pairs each
 * status constant with its matching code.
 */
package com.ralbetro.lib.hmsscan

import androidx.annotation.Keep

@Keep
data class ScanResult (
        val data: String?,
        val status: Int,
        val code: String
){
    companion object{
        const val STATUS_FAIL: Int = 0
        const val STATUS_SUCCESS: Int = 1
        const val CODE_FAIL: String = "fail"
        const val CODE_SUCCESS: String = "success"
    }
}
