/*
 * Posted for a player event. It finds the song's row by looking it up in the list, so the row
 * still follows the song after earlier rows have been deleted.
 */
package task;

import com.quatatra.laguanakindonesia.MainActivity;

import event.PlayerEvent;

/**
 * Runs on the UI thread: stores the playing song's progress, from 0 to 1, in the adapter's
 * progressMap at the song's row and redraws that row.
 */
public final class EventTask implements Runnable {
    public final MainActivity activity;
    public final PlayerEvent event;
    public final int type;

    public EventTask(MainActivity activity, PlayerEvent event, int type) {
        this.activity = activity;
        this.event = event;
        this.type = type;
    }

    @Override
    public void run() {
        int row = activity.adapter.songs.indexOf(event.song);
        // The float cast keeps the division fractional: 5000 of 10000 ms gives 0.5, where int
        // division would give 0.
        activity.adapter.progressMap.put(row, event.position / (float) event.duration);
        activity.adapter.notifyItemChanged(row);
    }
}
