// Stand-in for Material's snackbar internals, which the app calls by their inner names: a small
// working replacement that shows the bar in its parent and dismisses it by timeout or action.
package snackbars;

import java.lang.ref.WeakReference;

public final class SnackbarRecord {
    public final WeakReference<SnackbarManagerCallback> callbackRef;
    /** In milliseconds, or -1 short, 0 long, -2 until dismissed. */
    public int duration;

    public SnackbarRecord(int duration, SnackbarManagerCallback callback) {
        this.duration = duration;
        this.callbackRef = new WeakReference<>(callback);
    }
}
