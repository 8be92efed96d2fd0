/*
 * A mutable holder pairing a nullable person id with a nullable token.
 */
package com.ralbetro.eamappzhy.bean

import androidx.annotation.Keep

@Keep
data class UserInfo(
    var personId: String?,
    var token: String?,
)
