// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package update;

import com.google.android.play.core.install.zza;

/** Listens to install-state updates. */
public interface InstallStateCallback {
    void onInstallStateUpdated(zza state);
}
