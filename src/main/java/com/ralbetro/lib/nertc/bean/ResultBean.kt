package com.ralbetro.lib.nertc.bean

import androidx.annotation.Keep as KeepAnnotation

/**
 * @Description:返回值
 */
@KeepAnnotation
internal data class ResultBean<T>(
    val code: Int,
    val message: String?,
    val data: T?
)
