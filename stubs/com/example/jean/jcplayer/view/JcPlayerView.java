// Stand-in for the audio player library's view: plays the playlist's songs from the app's assets
// with a MediaPlayer, shows the title, and reports each change and the progress to the listener.
package com.example.jean.jcplayer.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import event.PlayerEvent;
import listener.PlayerListener;
import model.Song;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class JcPlayerView extends FrameLayout {
    /** How often a playing song reports its progress, in milliseconds. */
    public static final int PROGRESS_INTERVAL_MS = 1000;

    public final List<Song> playlist = new ArrayList<>();
    public PlayerListener listener;
    public MediaPlayer player;
    public Song current;
    public final TextView titleView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable progress = new Runnable() {
        @Override
        public void run() {
            listener.onProgress(event());
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        addView(titleView);
    }

    /**
     * Sets the playlist and the listener. Each song's id and cover index are its place in the list.
     */
    public void initPlaylist(List<Song> songs, PlayerListener listener) {
        playlist.clear();
        playlist.addAll(songs);
        for (int i = 0; i < playlist.size(); i++) {
            playlist.get(i).id = i;
            playlist.get(i).coverIndex = i;
        }
        this.listener = listener;
    }

    /** The live playlist: removing a song here removes it from the player. */
    public List<Song> getMyPlaylist() {
        return playlist;
    }

    public void playAudio(Song song) {
        release();
        current = song;
        titleView.setText(song.title);
        listener.onLoading(new PlayerEvent(song, 0, 0));
        player = new MediaPlayer();
        try {
            AssetFileDescriptor afd = getContext().getAssets().openFd(song.path);
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepare();
        } catch (IOException e) {
            listener.onError(e);
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progress);
                listener.onCompleted(event());
            }
        });
        player.start();
        listener.onPlaying(event());
        handler.post(progress);
    }

    /** Removes the song from the playlist, stopping it first when it is the one playing. */
    public void removeAudio(Song song) {
        if (song == current) {
            stop();
        }
        playlist.remove(song);
    }

    /** Pauses the playing song. */
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(progress);
            listener.onPaused(event());
        }
    }

    /** Releases the player without a report: the screen is going away. */
    public void kill() {
        release();
    }

    /** Stops the song and reports it stopped. */
    public void stop() {
        release();
        listener.onStopped();
    }

    public PlayerEvent event() {
        return new PlayerEvent(current, player.getDuration(), player.getCurrentPosition());
    }

    public void release() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        current = null;
    }
}
