/*
 * Handles clicks on a row of the MainActivity song list, either on its delete button or on the row
 * itself, as chosen by type. Both paths reach the activity only through the static
 * SongAdapter.activityHolder and do nothing while it is null. Deleting removes the audio at the
 * row's position from the JcPlayerView playlist and tells the adapter the row is gone. Opening
 * plays that audio, swaps the list for a cover image and the player view, and on certain positions
 * requests an interstitial through an AdLoadHandler and may show one.
 */
package app.audioplayer;

import android.view.View;
import android.widget.Toast;

import com.example.jean.jcplayer.view.JcPlayerView;
import com.quatatra.laguanakindonesia.MainActivity;

import ads.AdRequest;
import ads.RequestSettings;
import interstitial.InterstitialAd;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import text.StringFormat;

import java.util.Objects;

public final class SongActionListener implements View.OnClickListener {

    /**
     * The position is read from this holder at click time, so a recycled holder acts on the row it
     * currently shows.
     */
    public final SongViewHolder viewHolder;
    public final int type;

    public SongActionListener(SongViewHolder viewHolder, int type) {
        this.type = type;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case TYPE_DELETE:
                if (SongAdapter.activityHolder != null) {
                    // The adapter position at click time indexes both the player's playlist and
                    // the adapter, so both must hold the songs in the same order. A row that is
                    // already being removed has no position and is left alone.
                    final int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) break;
                    String message = StringFormat.concat("Delete song at position ", position);
                    final MainActivity activity = SongAdapter.activityHolder.activity;
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    // Change animations are turned off around the removal and back on afterwards.
                    // requireNonNull throws NullPointerException if the list has no item animator.
                    SimpleItemAnimator animator = (SimpleItemAnimator)activity.recyclerView.getItemAnimator();
                    Objects.requireNonNull(animator).setSupportsChangeAnimations(false);
                    JcPlayerView player = activity.jcPlayerView;
                    player.removeAudio(player.getMyPlaylist().get(position));
                    activity.adapter.notifyItemRemoved(position);
                    animator = (SimpleItemAnimator)activity.recyclerView.getItemAnimator();
                    animator.setSupportsChangeAnimations(true);
                }
                break;
            // Any type other than TYPE_DELETE opens the song, TYPE_OPEN_SONG included.
            default:
                if (SongAdapter.activityHolder != null) {
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) break;
                    final MainActivity activity = SongAdapter.activityHolder.activity;
                    JcPlayerView player = activity.jcPlayerView;
                    player.playAudio(player.getMyPlaylist().get(position));
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.imageView.setVisibility(View.VISIBLE);
                    // The playlist entry's coverIndex picks the cover drawable from songCovers, so
                    // it must lie within that array. Example: coverIndex 2 sets songCovers[2] as
                    // the image background.
                    int coverIndex = activity.jcPlayerView.getMyPlaylist().get(position).coverIndex;
                    activity.imageView.setBackgroundResource(activity.songCovers[coverIndex]);
                    activity.jcPlayerView.setVisibility(View.VISIBLE);
                    // Interstitial ads are loaded and shown only for these playlist positions
                    if (position == 3 || position == 6 || position == 9 || position == 12 ||
                            position == 15 || position == 18 || position == 21
                            || position == 24 || position == 27 || position == 30 || position == 35
                            || position == 38 || position == 41 || position == 44 || position == 47) {
                        // On these positions a new load starts with an AdLoadHandler of type 0,
                        // whose load callback stores the result in activity.interstitialAd.
                        RequestSettings builder = new RequestSettings(3);
                        AdRequest request = new AdRequest(builder);
                        AdLoadHandler adLoadCallback = new AdLoadHandler(activity, 0);
                        InterstitialAd.load(activity, "ca-app-pub-0000000000000000/0000000000", request, adLoadCallback);
                        // The check reads interstitialAd as it stands at this moment. It holds an
                        // ad only if a load callback has stored one that no dismiss or show
                        // failure has cleared since; otherwise a toast reports that no ad loaded.
                        if (activity.interstitialAd != null) {
                            activity.interstitialAd.show(activity);
                        } else {
                            Toast.makeText(activity, "Ad did not load", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * SongAdapter.onCreateViewHolder binds TYPE_DELETE to the delete button and TYPE_OPEN_SONG to
     * the whole row.
     */
    public static final int TYPE_DELETE = 0;
    public static final int TYPE_OPEN_SONG = 1;
}
