/*
 * Sets up an AMap location client for a single fix, records the client in the shared holder, and
 * starts it. The listener it registers gets the coordinate type, the caller's callback and the
 * holder. Any failure escapes run unchanged through sneakyThrow.
 */
package app.location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * Builds and starts a one-shot location client; results reach the listener through
 * ConvertingLocationListener.
 */
public final class LocationStarter implements Runnable {
    public final Context context;
    public final LocationClientHolder clientHolder;
    public final LocationCallback listener;
    public final CoordinateType type;

    public LocationStarter(Context context, LocationClientHolder clientHolder, CoordinateType type, LocationCallback listener) {
        this.context = context;
        this.clientHolder = clientHolder;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            // Single high-accuracy fix with address, without cache or mock locations
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            option.setOnceLocationLatest(true);
            option.setNeedAddress(true);
            option.setMockEnable(false);
            option.setLocationCacheEnable(false);
            AMapLocationClient client = new AMapLocationClient(context);
            // The client is stored in the holder before the listener is attached and location
            // starts, so the holder already refers to it when any result arrives.
            clientHolder.client = client;
            client.setLocationOption(option);
            client.setLocationListener(new ConvertingLocationListener(type, listener, clientHolder));
            client.startLocation();
        } catch (Throwable e) {
            // run cannot declare checked exceptions, so this rethrows the original throwable
            // without wrapping it. Its return value is never reached.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
