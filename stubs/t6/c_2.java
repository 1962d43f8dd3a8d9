// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package t6;

import s6.e_2;

/** Provides one update manager for the component. */
public final class c_2 {
    public final j.a_2 module;
    public e_2 manager;

    public c_2(j.a_2 module) {
        this.module = module;
    }

    public synchronized Object zza_4() {
        if (manager == null) {
            manager = new e_2(module.a);
        }
        return manager;
    }
}
