// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package s6;

import android.app.PendingIntent;

/** The update info: a gives the intent of the update flow, h marks a flow already started. */
public final class a_2 {
    public final PendingIntent updateIntent;
    public boolean h;

    public a_2(PendingIntent updateIntent) {
        this.updateIntent = updateIntent;
    }

    public PendingIntent a(m_2 options) {
        return updateIntent;
    }
}
