// Stand-in for the mobile ads SDK's start-up call (no ad network here).
package com.google.android.gms.ads;

import android.content.Context;

import listeners.OnCompleteListener;

public final class MobileAds {

    /** Starts the ads SDK; this stand-in has nothing to start and reports completion at once. */
    public static void initialize(Context context, OnCompleteListener listener) {
        listener.onComplete();
    }
}
