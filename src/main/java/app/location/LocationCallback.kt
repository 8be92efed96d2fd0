package app.location

import com.amap.api.location.AMapLocation

/**
 * onLocationError gets -1 and "" when a null location arrives.
 */
interface LocationCallback {
    fun onLocationStarted()
    fun onLocationChanged(location: AMapLocation)
    fun onLocationError(errorCode: Int, errorInfo: String)
}
