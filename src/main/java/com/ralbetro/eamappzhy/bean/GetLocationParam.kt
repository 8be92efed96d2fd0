package com.ralbetro.eamappzhy.bean

import annotations.KeepAnnotation

/**
 * The field is nullable, so callers must handle a missing type.
 */
@KeepAnnotation
data class GetLocationParam(
    val type: String?
)
