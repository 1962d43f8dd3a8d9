/*
 * Holds the MainActivity that SongActionListener reaches through SongAdapter.activityHolder.
 */
package app.audioplayer;

import com.quatatra.laguanakindonesia.MainActivity;

public final class ActivityHolder {

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

    public final MainActivity activity;

}
