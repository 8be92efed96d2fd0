/*
 * Random ids for the verify SDK and the device language tag, with Chinese locales carrying their
 * country.
 */
package app.lang;

import java.util.Locale;
import java.util.UUID;

/** Ids of the verify SDK: the process token, session ids and the system language tag. */
public final class DeviceUtil {
    private static final String PROCESS_TOKEN = UUID.randomUUID().toString();

    private DeviceUtil() {
    }

    /** A random token, the same for the whole process. */
    public static String getProcessToken() {
        return PROCESS_TOKEN;
    }

    public static String newSessionId() {
        // A fresh random UUID on each call, unlike the process token.
        return UUID.randomUUID().toString();
    }

    /** The device's language tag ("en", "zh-CN" ...), the default language of a verification. */
    public static String getSystemLanguage() {
        Locale l = Locale.getDefault();
        // Only Chinese adds the country: zh with CN gives zh-CN, while en with US gives en.
        return "zh".equals(l.getLanguage()) ? l.getLanguage() + "-" + l.getCountry() : l.getLanguage();
    }

    /** The language under which the screens follow the device locale. */
    public static String getFollowSystemLanguage() {
        return getSystemLanguage();
    }
}
