/*
 * Process-wide singleton holding mutable agreement flags and configuration, exposed to Java as
 * plain static fields.
 */
package app.agreement

import com.ralbetro.lib.privacy.AgreementConfig

/**
 * 协议状态
 */
internal object AgreementState {
    @JvmField
    var initialized = false

    /**
     * 协议配置
     */
    @JvmField
    var config: AgreementConfig? = null

    @JvmField
    var agreed = false
}
