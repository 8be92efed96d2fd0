package com.ralbetro.eamappzhy.bean

import androidx.annotation.Keep as KeepAnnotation

/**
 * The field is nullable, so callers must handle a missing type.
 */
@KeepAnnotation
data class GetLocationParam(
    val type: String?
)
