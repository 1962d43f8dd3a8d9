package com.quatatra.laguanakindonesia;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

public class App extends Application {
    @Override
    public final void onCreate() {
        // Switch the default night mode to 1 (MODE_NIGHT_NO); AppCompat reapplies it to every
        // delegate that is still alive.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // The night mode is set before the base onCreate runs.
        super.onCreate();
    }
}
