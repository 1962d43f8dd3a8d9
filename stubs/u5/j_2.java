// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package u5;

/** Task executors: a runs on the main thread. */
public final class j_2 {
    public static final i2.b_2 a = new i2.b_2();
}
