/*
 * Finds the launcher activity through the package manager and builds it. It then pumps the main
 * looper until that activity starts another one, builds that one, and prints the title of every
 * item in its grid.
 */
package com.quatatra.laguanakindonesia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric: the manifest's launcher activity, then the screen it opens.
 * Run it with the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Loads the class named by the intent's component and builds it with that intent through
     * setup(). An intent with no component, or a class that is not an Activity, throws.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This is null if the manifest declares no launcher activity, and start then throws.
        Activity launcher = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.println("Started " + launcher.getClass().getSimpleName());
        Intent next = null;
        // There is no time limit, so if the launcher never starts an activity this loops forever.
        while (next == null) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(launcher).getNextStartedActivity();
        }
        Activity screen = start(next);
        System.out.println("Showing " + screen.getClass().getSimpleName() + (launcher.isFinishing() ? " (splash closed)" : ""));
        GridView grid = screen.findViewById(R.id.listView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView title = grid.getAdapter().getView(i, null, grid).findViewById(R.id.judul);
            System.out.println((i + 1) + ". " + title.getText());
        }
    }
}
