/*
 * Appends exactly two songs, the first and then the second, to the caller's list, so playlist
 * order follows call order. The list must accept additions.
 */
package util;

import model.Song;

import java.util.List;

/**
 * Adds songs from the assets folder to a playlist, two at a time.
 */
public final class SongLoader {

    public static void loadSong(String firstTitle, String firstPath, List<Song> songs,
                                String secondTitle, String secondPath) {
        songs.add(Song.fromAssets(firstTitle, firstPath));
        songs.add(Song.fromAssets(secondTitle, secondPath));
    }
}
