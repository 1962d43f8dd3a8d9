// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package s6;

/** The update service: a is its connection to Play, null where there is no Play Store. */
public final class k_2 {
    public static final u4.d_2 e = new u4.d_2("AppUpdateService");
    public final t6.p_2 a = null;
}
