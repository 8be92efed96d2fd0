/*
 * Describes one agreement link: a required URL and an optional display name.
 */
package com.ralbetro.lib.privacy

import androidx.annotation.Keep

@Keep
data class AgreementInfo(
    val url: String,
    val name: String? = null // 可选的协议名称
)
