package common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import kotlin.io.ByteStreamsKt;

import appcontext.AppContextHolder;

/** Resource and stream helpers of the verify SDK's language code. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static Context getAppContext() {
        return AppContextHolder.provider.getContext();
    }

    /** The string resource resId, looked up in the application context when context is null. */
    public static String getString(Context context, int resId) {
        return (context != null ? context : getAppContext()).getString(resId);
    }

    public static String readToString(InputStream in) throws IOException {
        return new String(ByteStreamsKt.readBytes(in), StandardCharsets.UTF_8);
    }
}
