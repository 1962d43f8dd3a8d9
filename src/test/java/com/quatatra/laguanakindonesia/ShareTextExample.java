/*
 * Builds the runner activity first, because its onCreate stores it in
 * RunnerActivity.CurrentActivity. Then it calls Share_text and prints the intent that Robolectric
 * recorded on the runner's shadow.
 */
package com.quatatra.laguanakindonesia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the GameMaker runner's part for the Share_text extension: starts the runner stand-in,
 * creates the extension and calls it, then prints the intent it started.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTextExample {

    @Test
    public void share() {
        RunnerActivity runner = Robolectric.buildActivity(RunnerActivity.class).setup().get();
        new Share_text().Share_this_text("Ayo nyanyi lagu anak Indonesia!");
        // This is null if nothing was started from the runner, and the print line then throws a
        // NullPointerException.
        Intent sent = shadowOf(runner).getNextStartedActivity();
        System.out.println("Started " + sent + " text: " + sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
