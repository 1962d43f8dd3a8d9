/*
 * Seeks the playing track when the user touches the seek bar. The item listener gives access to
 * the activity: type 0 means PlayLaguActivity and any other value PlayLaguActivity2.
 */
package app.audioplayer;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.quatatra.laguanakindonesia.PlayLaguActivity;
import com.quatatra.laguanakindonesia.PlayLaguActivity2;

public final class SeekBarTouchListener implements View.OnTouchListener {

    public SeekBarTouchListener(AdapterView.OnItemClickListener context, int type) {
        this.type = type;
        this.itemListener = context;
    }

    public final AdapterView.OnItemClickListener itemListener;
    public final int type;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (type) {
            case 0:
                PlaylistItemClickListener handler1 = (PlaylistItemClickListener) itemListener;
                // Touches while the player is not playing do not seek. The bar's progress is in
                // milliseconds because its max was set to the track duration.
                if(((PlayLaguActivity) handler1.activity).mediaPlayer.isPlaying()){
                    ProgressBar seekBar1 = (SeekBar)v;
                    ((PlayLaguActivity) handler1.activity).mediaPlayer.seekTo((seekBar1.getProgress()));
                }
                break;
            default:
                PlaylistItemClickListener handler2 = (PlaylistItemClickListener) itemListener;
                if(((PlayLaguActivity2) handler2.activity).mediaPlayer.isPlaying()){
                    ProgressBar seekBar = (SeekBar)v;
                    ((PlayLaguActivity2) handler2.activity).mediaPlayer.seekTo((seekBar.getProgress()));
                }
                break;
        }
        // Returning false lets the SeekBar handle the event itself, so the thumb still moves; the
        // progress read above is therefore the value from before this event was applied.
        return false;
    }
}
