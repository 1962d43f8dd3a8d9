// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package s6;

/**
 * A request to Play's update service. The bind form (with type) runs the request once the
 * connection is up; the request itself fails with -9, as no Play service answers here.
 */
public final class g_2 implements Runnable {
    public final u5.i_2 source;
    public final g_2 request;

    public g_2(k_2 service, u5.i_2 source, String packageName, u5.i_2 completion) {
        this.source = source;
        this.request = null;
    }

    public g_2(t6.p_2 connection, u5.i_2 source, u5.i_2 completion, g_2 request, int type) {
        this.source = source;
        this.request = request;
    }

    @Override
    public void run() {
        if (request != null) {
            request.run();
        } else {
            source.a.e(new c5.j_2(-9));
        }
    }
}
