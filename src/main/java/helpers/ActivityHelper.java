/*
 * Keeps one static click count tied to one screen. attach on a song pick resets it, and a control
 * click adds to it only when it comes from that same screen object, compared by identity.
 */
package helpers;

import android.app.Activity;

import com.quatatra.laguanakindonesia.PlayLaguActivity;

/**
 * Counts the control clicks made on the player screen that a song was last picked on.
 */
public final class ActivityHelper {

    /** The screen of the last song pick; clicks on other screens are not counted. */
    public static Activity attached;
    public static int clicks;

    /**
     * A song was picked on this screen, so the count starts again from 0.
     */
    public static void attach(Activity activity) {
        attached = activity;
        clicks = 0;
    }

    public static void onButtonClick(Activity activity) {
        if (activity == attached) {
            clicks++;
        }
    }

    /**
     * The older player's form. Its pause button sets adAttempts to 1 just before this call: the
     * click counts adAttempts times, at least once, and adAttempts is used up.
     */
    public static void handleClick(PlayLaguActivity activity) {
        if (activity == attached) {
            // Example: adAttempts 0 still adds 1, and adAttempts 3 adds 3.
            clicks += Math.max(1, activity.adAttempts);
        }
        // Reset even when the click came from a screen that is not attached.
        activity.adAttempts = 0;
    }
}
