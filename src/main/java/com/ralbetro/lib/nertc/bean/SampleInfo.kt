/*
 * All five fields are nullable and default to null, so an instance can be built from any subset of
 * them.
 */
package com.ralbetro.lib.nertc.bean

import androidx.annotation.Keep as KeepAnnotation

@KeepAnnotation
internal data class SampleInfo(
    val assetAdder: String? = null,
    val ownerName: String? = null,
    val stationCode: String? = null,
    val userName: String? = null,
    val avatarId: Int? = null
)
