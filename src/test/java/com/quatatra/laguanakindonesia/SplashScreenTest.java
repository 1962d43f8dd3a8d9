/*
 * Builds SplashScreen and checks the ad settings it has stored once setup() returns. It then pumps
 * the main looper until PlayLaguActivity2 is started, and checks that the progress bar is full and
 * the splash is finishing.
 */
package com.quatatra.laguanakindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void startStoresAdSettingsFillsProgressThenOpensLyricsPlayer() throws Exception {
        // Asserted before the splash activity is built, so this is the night mode in place at
        // start-up.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Mode 0 is MODE_PRIVATE. The three values must already be present after setup(), so the
        // splash writes them during its start-up callbacks.
        SharedPreferences ads = splash.getSharedPreferences("ADS_CONFIG", 0);
        assertEquals("YOUR_BANNER_AD_UNIT_ID", ads.getString("banner", null));
        assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", ads.getString("intersial", null));
        assertEquals("admob", ads.getString("actived", null));
        Intent next = null;
        // Waits at most 100 rounds of 100 ms, about ten seconds. The real sleep lets other threads
        // advance, and idle() runs whatever they posted to the main looper. If nothing starts,
        // next stays null and the assertion below throws.
        for (int waited = 0; next == null && waited < 100; waited++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(PlayLaguActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals(100, splash.progressBar.getProgress());
        assertTrue(splash.isFinishing());
    }
}
