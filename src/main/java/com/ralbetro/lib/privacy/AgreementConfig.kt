/*
 * Holds the consent dialog setup parsed from JSON: optional first-screen text or URL, a
 * second-screen title, and two agreement links.
 */
package com.ralbetro.lib.privacy

import androidx.annotation.Keep

@Keep
data class AgreementConfig(
    val primaryTitle: String?,          // 一级弹窗标题
    val primaryContent: String?,        // 一级弹窗内容
    val primaryUrl: String?,            // 一级弹窗URL
    val secondaryTitle: String,         // 二级弹窗标题
    val privacyAgreement: AgreementInfo, // 隐私协议
    val userAgreement: AgreementInfo     // 用户协议
)
