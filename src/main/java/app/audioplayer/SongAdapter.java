/*
 * Shows the MainActivity song list in a RecyclerView. Each row has a numbered title and a progress
 * bar made of two weighted views, and its delete and open clicks go to SongActionListener. Those
 * listeners reach the activity through the static activityHolder, which must be set before any
 * click does anything.
 */
package app.audioplayer;

import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quatatra.laguanakindonesia.R;

import model.Song;

import java.util.List;

public final class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Song> songs;

    /**
     * Keyed by adapter position. Each value is used as a fraction, since the other view gets 1
     * minus it, and a position with no entry is drawn as 0.
     */
    public SparseArray<Float> progressMap;

    @Override
    public int getItemCount() {
        return songs == null ? 0 : songs.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the song's own id, so a row keeps it when rows above it are removed.
        return songs.get(position).id;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongViewHolder songViewHolder = (SongViewHolder) holder;
        // Titles are numbered from 1, so position 0 shows "1" and four spaces before its title.
        songViewHolder.titleView.setText(position + 1 + "    " + songs.get(position).title);
        songViewHolder.itemView.setTag(songs.get(position));
        // The two weights split the bar: 0.25 gives progressView weight 0.25 and antiProgressView
        // 0.75, and a missing entry gives 0 and 1.
        float percentage = progressMap.get(position, (float) 0);
        Log.d("c", "applyProgressPercentage() with percentage = " + percentage);
        LinearLayout.LayoutParams progressParams = (LinearLayout.LayoutParams)
                songViewHolder.progressView.getLayoutParams();
        LinearLayout.LayoutParams antiProgressParams = (LinearLayout.LayoutParams)
                songViewHolder.antiProgressView.getLayoutParams();
        progressParams.weight = percentage;
        songViewHolder.progressView.setLayoutParams(progressParams);
        antiProgressParams.weight = 1 - percentage;
        songViewHolder.antiProgressView.setLayoutParams(antiProgressParams);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View layout = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.audio_item, viewGroup, false);
        SongViewHolder songViewHolder = new SongViewHolder(layout);
        //fill the layout
        songViewHolder.titleView = layout.findViewById(R.id.audio_title);
        Button deleteSong = layout.findViewById(R.id.btn_delete);
        songViewHolder.progressView = layout.findViewById(R.id.song_progress_view);
        songViewHolder.antiProgressView = layout.findViewById(R.id.song_anti_progress_view);
        //setup the listener for delete song action
        deleteSong.setOnClickListener(new SongActionListener(songViewHolder, SongActionListener.TYPE_DELETE));
        //setup the listener for select song action
        layout.setOnClickListener(new SongActionListener(songViewHolder, SongActionListener.TYPE_OPEN_SONG));
        //return the view holder
        return songViewHolder;
    }

    /**
     * Static, so every adapter instance and every listener shares one holder.
     */
    public static ActivityHolder activityHolder;

}
