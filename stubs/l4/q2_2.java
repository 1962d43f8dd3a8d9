// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package l4;

/** Builds the update component from the context module o. */
public final class q2_2 {
    public j.a_2 o;

    public q2_2(Object unused) {
    }

    public l.g4_2 h() {
        return new l.g4_2(o);
    }
}
