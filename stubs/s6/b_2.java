// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package s6;

/** Holds the shared update component. */
public final class b_2 {
    public static l.g4_2 a;
}
