package com.ralbetro.lib.nertc.bean

import androidx.annotation.Keep as KeepAnnotation

// 定义数据类
@KeepAnnotation
internal data class ServerExtension(
    val projectAddressDetail: String? = null,    // 项目地址详情
    val userName: String? = null,                // 用户名称
    val stationCode: String? = null,             // 站点编码
    val form: String? = null
)
