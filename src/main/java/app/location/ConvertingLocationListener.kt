/*
 * Receives an AMap location result, rewrites its coordinates according to coordType and hands it
 * to the callback. Then it stops, destroys and clears the client in the shared holder. A null
 * location or a non-zero errorCode goes to onLocationError instead, with the same teardown and no
 * conversion.
 */
package app.location

import android.util.Log
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.amap.api.location.DPoint
import kotlin.math.cos
import kotlin.math.sin

class ConvertingLocationListener(
    val coordType: CoordinateType,
    val callback: LocationCallback,
    val holder: LocationClientHolder
) : AMapLocationListener {

    override fun onLocationChanged(location: AMapLocation?) {
        if (location == null) {
            callback.onLocationError(-1, "")
            // Because of ?.let, the teardown does nothing when another callback has already
            // cleared the client.
            holder.client?.let {
                it.stopLocation()
                it.onDestroy()
                holder.client = null
            }
            return
        }

        if (location.errorCode != 0) {
            val errorLog = "AmapError location Error, ErrCode: ${location.errorCode}, errInfo: ${location.errorInfo}"
            Log.e("LogTool", errorLog)
            callback.onLocationError(location.errorCode, location.errorInfo)
            holder.client?.let {
                it.stopLocation()
                it.onDestroy()
                holder.client = null
            }
            return
        }

        when (coordType) {
            // Finds the input of gcjOffset by bisection within 0.01 degrees of the reported point.
            // Each midpoint is shifted and compared with the report; a shifted point north or east
            // of the report moves that upper bound down. Example: a report at latitude 30.0 starts
            // with bounds 29.99 to 30.01 and midpoint 30.0. If the shift lands at 30.003, the
            // upper bound becomes 30.0 and the next midpoint is 29.995.
            CoordinateType.WGS_84 -> {
                val latitude = location.latitude
                val longitude = location.longitude
                var lowLat = latitude - 0.01
                var lowLng = longitude - 0.01
                var highLat = latitude + 0.01
                var highLng = longitude + 0.01
                var midLat = 0.0
                var midLng = 0.0
                var iterations = 0.0

                do {
                    midLat = (lowLat + highLat) / 2
                    midLng = (lowLng + highLng) / 2
                    val gcjPoint = gcjOffset(midLat, midLng)

                    val latDiff = gcjPoint.latitude - latitude
                    val lngDiff = gcjPoint.longitude - longitude

                    if (Math.abs(latDiff) < 1.0E-9 && Math.abs(lngDiff) < 1.0E-9) {
                        break
                    }

                    if (latDiff > 0.0) highLat = midLat else lowLat = midLat
                    if (lngDiff > 0.0) highLng = midLng else lowLng = midLng

                    // Caps the search at 10000 steps when the 1e-9 tolerance is never met, and the
                    // last midpoint is used.
                    if (++iterations > 10000.0) break
                } while (true)

                val result = DPoint(midLat, midLng)
                location.longitude = result.longitude
                location.latitude = result.latitude
            }

            CoordinateType.GCJ_02 -> {}

            // Treats latitude as x and longitude as y, shifts the polar radius and angle of that
            // pair by small sine and cosine terms, and writes the result back with fixed offsets
            // added.
            CoordinateType.BD_09 -> {
                val x = location.latitude
                val y = location.longitude
                val radius = Math.sqrt(x * x + y * y)
                val radiusAdjusted = radius + sin(52.35987755982988 * x) * 2.0E-5
                val angle = Math.atan2(x, y) + cos(52.35987755982988 * y) * 3.0E-6
                val offsetPoint = DPoint(
                    radiusAdjusted * sin(angle) + 0.006,
                    radiusAdjusted * cos(angle) + 0.0065
                )
                location.longitude = offsetPoint.longitude
                location.latitude = offsetPoint.latitude
            }
        }

        callback.onLocationChanged(location)
        holder.client?.let {
            it.stopLocation()
            it.onDestroy()
            holder.client = null
        }
    }
}
