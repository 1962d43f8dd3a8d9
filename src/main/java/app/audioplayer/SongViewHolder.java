/*
 * Row holder whose three views stay null until SongAdapter.onCreateViewHolder assigns them after
 * construction.
 */
package app.audioplayer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SongViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public View progressView;
    public View antiProgressView;

    public SongViewHolder(View itemView) {
        super(itemView);
    }
}
