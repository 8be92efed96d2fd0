/*
 * Holds one nullable location client so that ConvertingLocationListener can tear it down and clear
 * it.
 */
package app.location

import com.amap.api.location.AMapLocationClient

class LocationClientHolder {
    @JvmField
    var client: AMapLocationClient? = null
}
