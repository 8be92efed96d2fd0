package com.ralbetro.eamappzhy.bean

import androidx.annotation.Keep as KeepAnnotation

/**
 * Both fields are mutable and nullable, so a missing token is possible.
 */
@KeepAnnotation
data class UserInfo(
    var personId: String?,
    var token: String?,
)
