// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package j;

import android.content.Context;

/** The context module of the update component. */
public final class a_2 {
    public final Context a;

    public a_2(Context context) {
        a = context;
    }
}
