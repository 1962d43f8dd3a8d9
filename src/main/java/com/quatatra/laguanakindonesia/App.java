package com.quatatra.laguanakindonesia;

import android.app.Application;

import compat.DayNightDelegate;
import compat.DelegateRegistry;

import java.lang.ref.WeakReference;

public class App extends Application {
    @Override
    public final void onCreate() {
        // Switch the default night mode to 1 and reapply it to every delegate that is still alive
        if (DelegateRegistry.defaultNightMode != 1) {
            DelegateRegistry.defaultNightMode = 1;
            Object lock = DelegateRegistry.delegatesLock;
            synchronized (lock) {
                for (WeakReference reference : (Iterable<WeakReference>) DelegateRegistry.activeDelegates) {
                    DelegateRegistry delegate = (DelegateRegistry) reference.get();
                    if (delegate != null) {
                        ((DayNightDelegate) delegate).applyDayNight(true, true);
                    }
                }
            }
        }

        // The night mode is set before the base onCreate runs.
        super.onCreate();
    }
}
