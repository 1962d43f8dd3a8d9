// Stand-in for the audio player library's song: a title and a file in the app's assets.
package model;

public final class Song {
    public final String title;
    public final String path;
    /** Set when the song joins the player's playlist: its place there at that time. */
    public int id;
    /** Set with id; it stays when songs above are removed, so the song keeps its cover. */
    public int coverIndex;

    public Song(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public static Song fromAssets(String title, String path) {
        return new Song(title, path);
    }
}
