/*
 * Holds a nullable IM account id and token pair, kept from code shrinking by @Keep.
 */
package com.ralbetro.lib.nertc.bean

import androidx.annotation.Keep as KeepAnnotation

@KeepAnnotation
internal data class ImTokenInfo(
    val yunxinAccountId: String?,
    val yunxinToken: String?
) {

}
