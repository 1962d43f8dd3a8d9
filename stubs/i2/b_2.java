// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package i2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs commands on the main thread. */
public final class b_2 implements Executor {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
