/*
 * Gives the app a location: a GPS last-known fix at the given latitude and longitude, plus a
 * shadow Geocoder, set on AMapLocationClient, that answers with one address.
 */
package run.steps

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import com.amap.api.location.AMapLocationClient
import org.robolectric.Shadows.shadowOf
import run.AppRun
import run.Page
import java.util.Locale

/** `@fix('lat,lng,province,city,district,street,number')`: the device's GPS fix (WGS-84) and the address the geocoder gives for it. */
class Fix : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        val p = arg!!.split(",")
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = p[0].toDouble(); longitude = p[1].toDouble(); time = System.currentTimeMillis() }
        shadowOf(page.app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        val address = Address(Locale.CHINA).apply {
            // getOrNull leaves missing trailing parts null, so a shorter argument still builds an
            // address.
            adminArea = p.getOrNull(2); locality = p.getOrNull(3); subLocality = p.getOrNull(4)
            // The address line is fields three onward joined with no separator.
            thoroughfare = p.getOrNull(5); subThoroughfare = p.getOrNull(6); setAddressLine(0, p.drop(2).joinToString(""))
        }
        AMapLocationClient.geocoder = Geocoder(page.app).also { shadowOf(it).setFromLocation(listOf(address)) }
    }
}
