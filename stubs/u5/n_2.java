// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package u5;

import java.util.ArrayList;
import java.util.List;

/**
 * A task: b holds its success listeners. Only a failure can end a task here (no Play service
 * answers), and a failure reaches no success listener.
 */
public final class n_2 {
    public final Listeners b = new Listeners();
    public Exception exception;

    /** Fails the task. */
    public synchronized void e(Exception error) {
        exception = error;
        i();
    }

    /** Once the task has failed, the success listeners waiting on it are dropped. */
    public synchronized void i() {
        if (exception != null) {
            b.entries.clear();
        }
    }

    public static final class Listeners {
        public final List<l_2> entries = new ArrayList<>();

        public synchronized void a(l_2 entry) {
            entries.add(entry);
        }
    }
}
