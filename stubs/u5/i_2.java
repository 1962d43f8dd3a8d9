// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package u5;

/** The source that completes task a. */
public final class i_2 {
    public final n_2 a = new n_2();
}
