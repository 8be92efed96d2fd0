/*
 * Shifts a point by offsets built from polynomial and sine series of its distance from latitude
 * 35, longitude 105. The offsets are turned into degree deltas with latitude-dependent scale
 * factors, and the shifted point is returned. ConvertingLocationListener inverts this by
 * bisection.
 */
@file:JvmName("GcjCoordinateConverter")

package app.location

import com.amap.api.location.DPoint
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

fun gcjOffset(latitude: Double, longitude: Double): DPoint {
    // Points outside this box come back unchanged; for example, longitude 150 returns the input as
    // a new DPoint.
    if (longitude < 72.004 || longitude > 137.8347 || latitude < 0.8293 || latitude > 55.8271) {
        return DPoint(latitude, longitude)
    }

    val x = longitude - 105.0
    val y = latitude - 35.0

    var dx = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(Math.abs(x))
    dx +=
        (20.0 * sin(6.0 * x * Math.PI) + 20.0 * sin(2.0 * x * Math.PI)) * 2.0 / 3.0 +
            (20.0 * sin(y * Math.PI) + 40.0 * sin(y / 3.0 * Math.PI)) * 2.0 / 3.0 +
            (160.0 * sin(y / 12.0 * Math.PI) + 320.0 * sin(y * Math.PI / 30.0)) * 2.0 / 3.0

    var dy = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(Math.abs(x))
    dy +=
        (20.0 * sin(6.0 * x * Math.PI) + 20.0 * sin(2.0 * x * Math.PI)) * 2.0 / 3.0 +
            (20.0 * sin(x * Math.PI) + 40.0 * sin(x / 3.0 * Math.PI)) * 2.0 / 3.0 +
            (150.0 * sin(x / 12.0 * Math.PI) + 300.0 * sin(x / 30.0 * Math.PI)) * 2.0 / 3.0

    // dy becomes a longitude delta through a term proportional to cos(latitude), so the same
    // offset gives more degrees at higher latitudes; dx uses a term that depends only on latitude.
    val radLat = latitude / 180.0 * Math.PI
    val magic = sin(radLat)
    val magicSq = 1.0 - 0.006693421622965943 * magic * magic
    val sqrtMagic = sqrt(magicSq)

    val converted = DPoint()
    converted.longitude =
        longitude +
            dy * 180.0 / (6378245.0 / sqrtMagic * cos(radLat) * Math.PI)
    converted.latitude =
        latitude +
            dx * 180.0 / (6335552.717000426 / (magicSq * sqrtMagic) * Math.PI)

    return converted
}
