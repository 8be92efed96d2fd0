/*
 * Thin static wrapper over one SharedPreferences file, opened lazily on first use.
 */
package app.lang;

import android.content.Context;
import android.content.SharedPreferences;

import app.session.FaceVerifyManager;

/** The verify SDK's key-value settings, in the app's SharedPreferences "dtf_settings". */
public final class PreferenceStore {
    public static SharedPreferences preferences;

    private PreferenceStore() {
    }

    private static SharedPreferences prefs() {
        if (preferences == null) {
            // The first call needs FaceVerifyManager to hold a context; later calls reuse the
            // cached preferences.
            preferences = FaceVerifyManager.getInstance().getContext().getSharedPreferences("dtf_settings", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, while the in-memory value changes at once.
        prefs().edit().putString(key, value).apply();
    }

    /** A null value removes the key. */
    public static void put(String key, String value) {
        if (value == null) {
            // Removing a key that is not there does nothing.
            prefs().edit().remove(key).apply();
        } else {
            putString(key, value);
        }
    }
}
