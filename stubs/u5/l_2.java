// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package u5;

import com.google.android.play.core.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

/** A success listener and the executor it would run on. */
public final class l_2 {
    public final Executor executor;
    public final OnSuccessListener listener;

    public l_2(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
