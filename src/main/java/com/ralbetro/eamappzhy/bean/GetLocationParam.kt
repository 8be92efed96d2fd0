/*
 * A data holder with one nullable location type string.
 */
package com.ralbetro.eamappzhy.bean

import androidx.annotation.Keep

@Keep
data class GetLocationParam(
    val type: String?
)
