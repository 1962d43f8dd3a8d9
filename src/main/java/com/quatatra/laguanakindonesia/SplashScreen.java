/*
 * Shows a full-screen splash, writes the ad unit ids and ad provider into the ADS_CONFIG
 * preferences that AdsConfig keeps, and starts a ProgressUpdater with mode 2 on its own thread.
 */
package com.quatatra.laguanakindonesia;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.audioplayer.ProgressUpdater;

import config.AdsConfig;

public class SplashScreen extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_screen);
        progressBar = findViewById(R.id.splash_screen_progress_bar);
        // The preferences object is stored in AdsConfig so later getValue calls read these keys.
        SharedPreferences.Editor editor = (AdsConfig.preferences = getSharedPreferences("ADS_CONFIG", MODE_PRIVATE)).edit();
        editor.putString("banner", "YOUR_BANNER_AD_UNIT_ID");
        editor.putString("intersial", "YOUR_INTERSTITIAL_AD_UNIT_ID");
        editor.putString("actived", "admob");
        // apply writes to disk in the background, but the stored preferences object already
        // returns the new values.
        editor.apply();
        // ProgressUpdater runs off the main thread here.
        Thread progressThread = new Thread(new ProgressUpdater(this, 2));
        progressThread.start();
    }
    public static final int INITIAL_PROGRESS = 0;
    public ProgressBar progressBar;
}
