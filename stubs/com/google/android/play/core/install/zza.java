// Stand-in for Google Play's in-app update library (R8 name kept as the app uses it); this machine
// has no Play Store, so the service connection is null.
package com.google.android.play.core.install;

/** An install state: a is the install status (4 installed, 11 downloaded). */
public final class zza {
    public final int a;

    public zza(int installStatus) {
        a = installStatus;
    }
}
