// Stand-in for AMap's AMapLocationClient: one fix from LocationManager (the app asks for one), address from Geocoder,
// reported in GCJ-02 on the main looper.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import java.util.List;

public class AMapLocationClient {
    /** Geocoder used for addresses when set (a test's ShadowGeocoder answers per instance); null means a new one per fix. */
    public static volatile Geocoder geocoder;
    private static final double A = 6378245.0, EE = 0.00669342162296594323;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable locate = this::locate;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Both privacy calls are ignored in this stub. AMap itself records the consent, and without it
     * its client constructor throws.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate() {
        if (!started) return;
        started = false;
        AMapLocation result = fix();
        if (listener != null) listener.onLocationChanged(result);
    }

    private AMapLocation fix() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return AMapLocation.error(12, "缺少定位权限");
        }
        LocationManager lm = context.getSystemService(LocationManager.class);
        Location best = null;
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER}) {
            try {
                Location l = lm == null ? null : lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (RuntimeException ignored) {
                // provider missing or not allowed: try the next one
            }
        }
        if (best == null) return AMapLocation.error(13, "无法获取位置");
        if (!option.mockEnable && best.isMock()) return AMapLocation.error(15, "当前位置为模拟位置");
        AMapLocation loc = new AMapLocation(best);
        double[] gcj = toGcj(best.getLatitude(), best.getLongitude());
        loc.setLatitude(gcj[0]);
        loc.setLongitude(gcj[1]);
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                Geocoder g = geocoder != null ? geocoder : new Geocoder(context);
                List<Address> found = g.getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    loc.province = orEmpty(a.getAdminArea());
                    loc.city = orEmpty(a.getLocality());
                    loc.district = orEmpty(a.getSubLocality());
                    loc.street = orEmpty(a.getThoroughfare());
                    loc.streetNum = orEmpty(a.getSubThoroughfare());
                    loc.address = a.getMaxAddressLineIndex() >= 0 ? orEmpty(a.getAddressLine(0)) : "";
                }
            } catch (Exception ignored) {
                // no address: the fix is still reported
            }
        }
        return loc;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** WGS-84 to GCJ-02 with the public offset formula; points outside China's box are not offset. */
    static double[] toGcj(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) return new double[]{lat, lng};
        double x = lng - 105.0, y = lat - 35.0, pi = Math.PI;
        double common = (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x)) + common
                + (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * pi) + 320.0 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x)) + common
                + (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        double rad = lat / 180.0 * pi, magic = 1 - EE * Math.sin(rad) * Math.sin(rad), sqrtMagic = Math.sqrt(magic);
        dLat = dLat * 180.0 / ((A * (1 - EE)) / (magic * sqrtMagic) * pi);
        dLng = dLng * 180.0 / (A / sqrtMagic * Math.cos(rad) * pi);
        return new double[]{lat + dLat, lng + dLng};
    }
}
