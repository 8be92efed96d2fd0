package com.ralbetro.lib.nertc.bean

import annotations.KeepAnnotation

/**
 * @Description:返回值
 */
@KeepAnnotation
internal data class ResultBean<T>(
    val code: Int,
    val message: String?,
    val data: T?
)
