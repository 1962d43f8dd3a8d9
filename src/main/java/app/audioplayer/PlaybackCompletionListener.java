/*
 * Resets the player controls when a MediaPlayer track finishes, showing the play button and hiding
 * stop. The type says what owner is and how far the reset goes. Types 0 and 2 receive the
 * PlaylistItemClickListener that started playback and reach PlayLaguActivity or PlayLaguActivity2
 * through its activity field. Type 1 and any other value receive the activity itself, and also
 * hide the lyrics and extra panels and bring back the song grid.
 */
package app.audioplayer;

import android.media.MediaPlayer;
import android.view.View;

import com.quatatra.laguanakindonesia.PlayLaguActivity;
import com.quatatra.laguanakindonesia.PlayLaguActivity2;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public PlaybackCompletionListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    public final Object owner;
    public final int type;

    @Override
    public void onCompletion(MediaPlayer mp) {
        // An owner whose class does not match its type makes the cast throw ClassCastException.
        switch (type) {
            case 0:
                PlaylistItemClickListener handler = (PlaylistItemClickListener) owner;
                ((PlayLaguActivity) handler.activity).btnPlay.setVisibility(View.VISIBLE);
                ((PlayLaguActivity) handler.activity).btnStop.setVisibility(View.GONE);
                break;
            case 1:
                PlayLaguActivity activity = (PlayLaguActivity) owner;
                activity.btnPlay.setVisibility(View.VISIBLE);
                activity.btnStop.setVisibility(View.GONE);
                activity.lyricsLayout.setVisibility(View.GONE);
                activity.songGrid.setVisibility(View.VISIBLE);
                activity.indikator.setVisibility(View.GONE);
                activity.extraLayout.setVisibility(View.GONE);
                break;
            case 2:
                PlaylistItemClickListener handler2 = (PlaylistItemClickListener) owner;
                ((PlayLaguActivity2) handler2.activity).btnPlay.setVisibility(View.VISIBLE);
                ((PlayLaguActivity2) handler2.activity).btnStop.setVisibility(View.GONE);
                break;
            default:
                // Besides the views reset in case 1, this layout also hides its song image panel.
                PlayLaguActivity2 activity2 = (PlayLaguActivity2) owner;
                activity2.btnPlay.setVisibility(View.VISIBLE);
                activity2.btnStop.setVisibility(View.GONE);
                activity2.lyricsLayout.setVisibility(View.GONE);
                activity2.songGrid.setVisibility(View.VISIBLE);
                activity2.songImageLayout.setVisibility(View.GONE);
                activity2.indicatorLayout.setVisibility(View.GONE);
                activity2.extraLayout.setVisibility(View.GONE);
                break;
        }
    }
}
