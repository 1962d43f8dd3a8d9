/*
 * Reads string ad settings from one preferences file whose handle is kept in a static field: the
 * first getValue opens it when nothing has set it yet, and later calls reuse it.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad settings that SplashScreen stores in the ADS_CONFIG preferences.
 */
public final class AdsConfig {

    /**
     * Set by SplashScreen; read through getValue, which opens the preferences itself when the
     * splash has not run.
     */
    public static SharedPreferences preferences;

    public static String getValue(Context context, String key) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("ADS_CONFIG", Context.MODE_PRIVATE);
        }
        // A key that was never stored gives null.
        return preferences.getString(key, null);
    }
}
