// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package s6;

/** The options of an update flow. */
public final class m_2 {
    public static m_2 a() {
        return new m_2();
    }
}
