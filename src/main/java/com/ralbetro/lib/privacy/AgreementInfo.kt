package com.ralbetro.lib.privacy

import androidx.annotation.Keep as KeepAnnotation

/**
 * When name is null, each screen falls back to its own text.
 */
@KeepAnnotation
data class AgreementInfo(
    val url: String,
    val name: String? = null // 可选的协议名称
)
