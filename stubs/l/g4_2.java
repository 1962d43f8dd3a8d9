// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package l;

/** The update component: g provides the update manager. */
public final class g4_2 {
    public final Object g;

    public g4_2(j.a_2 module) {
        g = new t6.c_2(module);
    }
}
