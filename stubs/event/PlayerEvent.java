// Stand-in for the audio player library's status event.
package event;

import model.Song;

public final class PlayerEvent {
    public final Song song;
    /** In milliseconds. */
    public final int duration;
    public final int position;

    public PlayerEvent(Song song, int duration, int position) {
        this.song = song;
        this.duration = duration;
        this.position = position;
    }
}
