// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package s6;

import android.content.Context;

import c5.j_2;
import update.InstallStateCallback;
import u5.n_2;

import java.util.LinkedHashSet;
import java.util.Set;

/** The update manager: a is the update service, b the install-state listeners, c the context. */
public final class e_2 {
    public final k_2 a = new k_2();
    public final Listeners b = new Listeners();
    public final Context c;

    public e_2(Context context) {
        c = context;
    }

    /** Registers an install-state listener. */
    public void a(InstallStateCallback listener) {
        b.a(listener);
    }

    /** Asks Play to install the downloaded update; with no Play Store the task fails with -9. */
    public n_2 completeUpdate() {
        k_2.e.c("completeUpdate(%s)", c.getPackageName());
        n_2 task = new n_2();
        task.e(new j_2(-9));
        return task;
    }

    public static final class Listeners {
        // A set, so registering a listener that is already registered changes nothing.
        public final Set<InstallStateCallback> listeners = new LinkedHashSet<>();

        public synchronized void a(InstallStateCallback listener) {
            listeners.add(listener);
        }

        /** Unregisters the listener. */
        public synchronized void c(InstallStateCallback listener) {
            listeners.remove(listener);
        }
    }
}
