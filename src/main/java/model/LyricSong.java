/*
 * Plain holder of four public string fields; nothing here checks or defaults them, so any of them
 * may be null.
 */
package model;

/**
 * One entry of assets/lagu/main.json as the lyrics players use it.
 */
public final class LyricSong {
    public String title;
    /** The picture's drawable name. */
    public String image;
    /** The audio file under assets/lagu. */
    public String songFile;
    /** The lyrics file under assets/lirik. */
    public String lyricFile;
}
