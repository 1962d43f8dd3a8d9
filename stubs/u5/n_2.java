// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package u5;

import java.util.ArrayList;
import java.util.List;

/** A task: b holds its success listeners, which i() hands a successful result to. */
public final class n_2 {
    public final Listeners b = new Listeners();
    public boolean complete;
    public Object result;
    public Exception exception;

    public synchronized void d(Object value) {
        complete = true;
        result = value;
        i();
    }

    /** Fails the task. */
    public synchronized void e(Exception error) {
        complete = true;
        exception = error;
        i();
    }

    /** Hands a successful result to the listeners waiting on it; a failure reaches none. */
    public synchronized void i() {
        if (!complete) {
            return;
        }
        for (l_2 entry : b.take()) {
            if (exception == null) {
                entry.a(result);
            }
        }
    }

    public static final class Listeners {
        public final List<l_2> entries = new ArrayList<>();

        public synchronized void a(l_2 entry) {
            entries.add(entry);
        }

        public synchronized List<l_2> take() {
            List<l_2> taken = new ArrayList<>(entries);
            entries.clear();
            return taken;
        }
    }
}
