/*
 * Describes an offered app update. isValid accepts it only when version, changeLog and apkUrl are
 * all non-blank, and isForceUpgrade may be null.
 */
package com.ralbetro.eamappzhy.bean

import androidx.annotation.Keep

/**
 * 版本更新参数
 */
@Keep
data class UpdateParam(
    val version: String? = null,
    val changeLog: String? = null,
    val isForceUpgrade: Boolean? = false,
    val apkUrl: String? = null,
) {
    /**
     * Compares all four fields, giving the same result as the data class equality.
     */
    fun isSame(updateParam: UpdateParam): Boolean =
        this.version == updateParam.version &&
                this.changeLog == updateParam.changeLog &&
                this.isForceUpgrade == updateParam.isForceUpgrade &&
                this.apkUrl == updateParam.apkUrl

    /**
     * A null or whitespace-only value in any of the three checked fields makes the update invalid.
     */
    fun isValid(): Boolean {
        if (version.isNullOrBlank()) return false
        if (changeLog.isNullOrBlank()) return false
        if (apkUrl.isNullOrBlank()) return false
        return true
    }
}
