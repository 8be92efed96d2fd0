// Stand-in for the device OAID provider: no provider on this host, so it reports an error unless a test set a value.
package app.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class OaidHelper {
    private static volatile String providerValue;

    private OaidHelper() {
    }

    /** Registers the value the device's OAID provider would give; null removes the provider. */
    public static void setProviderValue(String oaid) {
        providerValue = oaid;
    }

    public static void requestOaid(Context context, OaidResultListener listener) {
        String oaid = providerValue;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (oaid != null) {
                listener.onResult(oaid);
            } else {
                listener.onError(new IllegalStateException("no OAID provider on this device"));
            }
        });
    }
}
