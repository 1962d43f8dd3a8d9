// Stand-in for Material's snackbar internals, which the app calls by their inner names: a small
// working replacement that shows the bar in its parent and dismisses it by timeout or action.
package snackbars;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** Shows one snackbar at a time and times it out. */
public final class SnackbarManager {
    public static final int SHORT_DURATION_MS = 1500;
    public static final int LONG_DURATION_MS = 2750;
    /** Dismiss event of a snackbar whose time ran out. */
    public static final int DISMISS_EVENT_TIMEOUT = 2;

    private static SnackbarManager instance;

    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SnackbarRecord currentSnackbar;
    /**
     * Nothing in this stub fills nextSnackbar, since it has no show(duration, callback) method to
     * queue a bar as Material's manager does; a caller must set the field before calling
     * showNextSnackbar.
     */
    public SnackbarRecord nextSnackbar;

    public static synchronized SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    public boolean isCurrent(SnackbarManagerCallback callback) {
        return currentSnackbar != null && callback != null && currentSnackbar.callbackRef.get() == callback;
    }

    public void scheduleTimeout(final SnackbarRecord record) {
        if (record.duration == -2) {
            return;
        }
        // A negative duration other than -1 or -2 gets the short timeout in this stub, whereas
        // Material falls back to the long one; for example, -5 times out after 1500 ms here.
        int duration = record.duration > 0 ? record.duration
                : record.duration == 0 ? LONG_DURATION_MS : SHORT_DURATION_MS;
        handler.removeCallbacksAndMessages(record);
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (currentSnackbar == record || nextSnackbar == record) {
                        cancelSnackbar(record, DISMISS_EVENT_TIMEOUT);
                    }
                }
            }
        }, record, SystemClock.uptimeMillis() + duration);
    }

    /** Dismisses the record's snackbar; false when its snackbar is gone. */
    public boolean cancelSnackbar(SnackbarRecord record, int event) {
        SnackbarManagerCallback callback = record.callbackRef.get();
        if (callback == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    public void showNextSnackbar() {
        if (nextSnackbar == null) {
            return;
        }
        currentSnackbar = nextSnackbar;
        nextSnackbar = null;
        SnackbarManagerCallback callback = currentSnackbar.callbackRef.get();
        if (callback == null) {
            currentSnackbar = null;
        } else {
            callback.show();
        }
    }

    public void dismiss(SnackbarManagerCallback callback, int event) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                cancelSnackbar(currentSnackbar, event);
            } else if (nextSnackbar != null && nextSnackbar.callbackRef.get() == callback) {
                cancelSnackbar(nextSnackbar, event);
            }
        }
    }

    public void onShown(SnackbarManagerCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(currentSnackbar);
            }
        }
    }

    public void onDismissed(SnackbarManagerCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                currentSnackbar = null;
                showNextSnackbar();
            } else if (nextSnackbar != null && nextSnackbar.callbackRef.get() == callback) {
                nextSnackbar = null;
            }
        }
    }
}
