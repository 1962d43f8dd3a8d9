// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package c5;

/** An install error with its error code. */
public final class j_2 extends RuntimeException {
    public final int a;

    public j_2(int errorCode) {
        super("Install Error(" + errorCode + ")");
        a = errorCode;
    }
}
