package app.location

import com.amap.api.location.AMapLocation

/**
 * onLocationError gets -1 and "" when a null location arrives; onPermissionDenied is called when the location
 * permission is refused.
 */
interface LocationCallback {
    fun onPermissionDenied()
    fun onLocationChanged(location: AMapLocation)
    fun onLocationError(errorCode: Int, errorInfo: String)
}
