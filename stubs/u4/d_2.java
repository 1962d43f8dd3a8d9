// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package u4;

import android.util.Log;

import java.util.Locale;

/** Logs under the PlayCore tag; b is the name of the part that logs. */
public final class d_2 {
    public final String b;

    public d_2(String name) {
        b = name;
    }

    public static String d(String name, String format, Object[] args) {
        return name + " : " + String.format(Locale.US, format, args);
    }

    public void c(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", d(b, format, args));
        }
    }
}
