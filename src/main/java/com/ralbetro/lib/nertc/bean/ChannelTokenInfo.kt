/*
 * Holds a nullable channel uid and token, kept from code shrinking by @Keep.
 */
package com.ralbetro.lib.nertc.bean

import androidx.annotation.Keep as KeepAnnotation

@KeepAnnotation
internal data class ChannelTokenInfo(
    val uid: Long?,
    val token: String?
)
