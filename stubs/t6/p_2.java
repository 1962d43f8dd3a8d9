// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package t6;

import android.os.Handler;

/** A connection to Play's update service; none exists on this machine. */
public final class p_2 {
    public final Handler handler;

    public p_2(Handler handler) {
        this.handler = handler;
    }

    public Handler a() {
        return handler;
    }
}
