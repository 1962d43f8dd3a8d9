/*
 * Asserts that Share_text turns its argument into a plain-text ACTION_SEND intent started from the
 * runner activity.
 */
package com.quatatra.laguanakindonesia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTextTest {

    @Test
    public void shareSendsTheTextAsPlainTextFromTheRunnersActivity() {
        RunnerActivity runner = Robolectric.buildActivity(RunnerActivity.class).setup().get();
        new Share_text().Share_this_text("Balonku ada lima");
        // Robolectric records started activities instead of launching them, so the intent is read
        // back from the runner's shadow. Building the runner first is what sets
        // RunnerActivity.CurrentActivity.
        Intent sent = shadowOf(runner).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("Balonku ada lima", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
