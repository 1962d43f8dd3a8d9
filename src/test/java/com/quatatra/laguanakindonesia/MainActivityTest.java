/*
 * Robolectric tests for MainActivity, the song list that plays through jcPlayerView. Each test
 * builds a fresh activity and lays the RecyclerView out by hand so rows have view holders. It then
 * acts by clicking real row views and flushes the main looper, so posted work such as player
 * events and ad loads has run before the checks.
 */
package com.quatatra.laguanakindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Every song lasts 10 s (host set-up: Robolectric's player plays nothing).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // setup runs create, start and resume, so the list and the first ad request exist before
        // any test acts.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        layOut();
    }

    private void layOut() {
        // A layout pass at a fixed 480 by 4000 px makes the RecyclerView bind its leading rows;
        // without it findViewHolderForAdapterPosition returns null and row() throws.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 480, 4000);
        idle();
    }

    @After
    public void tearDown() {
        controller.close();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        // Only bound positions work, so after the list is hidden and shown again, or changes, the
        // tests call layOut first.
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.audio_title)).getText().toString();
    }

    private void open(int position) {
        row(position).performClick();
        idle();
    }

    private int cover() {
        // The shadow records which drawable resource built the background, so covers are compared
        // by R.drawable id.
        return shadowOf(activity.imageView.getBackground()).getCreatedFromResId();
    }

    @Test
    public void listShowsTheFiftySongsNumberedFromOne() {
        assertEquals(50, activity.adapter.getItemCount());
        // A row reads position plus one, four spaces, then the title.
        assertEquals("1    Lagu Anak - Satu Dua Tiga Empat", title(0));
        assertEquals("4    Lagu Anak - Balonku Ada Lima", title(3));
        assertEquals(50, activity.jcPlayerView.getMyPlaylist().size());
        assertEquals("Lagu Anak - Topi Saya Bundar", activity.jcPlayerView.getMyPlaylist().get(49).title);
    }

    @Test
    public void tappingARowPlaysItAndShowsItsCover() {
        open(2);
        assertTrue(activity.jcPlayerView.player.isPlaying());
        // Row 2 plays lagu/03.mp3: the file number is the position plus one, in two digits.
        assertEquals("lagu/03.mp3", activity.jcPlayerView.current.path);
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.imageView.getVisibility());
        assertEquals(View.VISIBLE, activity.jcPlayerView.getVisibility());
        assertEquals(R.drawable.andaibesarnanti, cover());
    }

    @Test
    public void adPositionsShowTheLoadedInterstitialOrToast() {
        // onCreate asked for an ad before it had one; the load has landed since.
        assertEquals("Ad did not load", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.interstitialAd);
        // The click on row 3 shows the loaded ad and drops it at once; the idle then lets a new
        // load finish.
        row(3).performClick();
        assertNull(activity.interstitialAd);
        idle();
        assertNotNull(activity.interstitialAd);
    }

    @Test
    public void progressFillsThePlayingRow() {
        open(1);
        // Halfway through the 10 s song, progress is at least 0.5 and still below 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        float progress = activity.adapter.progressMap.get(1);
        assertTrue(progress >= 0.5f && progress < 1);
        // After back, the list is shown again and must be laid out anew before the row's bar is
        // read; the bar's weight equals the stored progress exactly.
        activity.onBackPressed();
        layOut();
        View filled = row(1).findViewById(R.id.song_progress_view);
        assertEquals(progress, ((LinearLayout.LayoutParams) filled.getLayoutParams()).weight, 0);
    }

    @Test
    public void deleteRemovesTheSongAndLaterRowsKeepTheirCovers() {
        View first = row(0);
        // Deleting row 0 removes the song from both the adapter and the player's playlist, taking
        // them from 50 to 49.
        first.findViewById(R.id.btn_delete).performClick();
        // A second tap on the row being removed, on its delete button or on the row, does nothing.
        first.findViewById(R.id.btn_delete).performClick();
        first.performClick();
        // Nothing plays after the extra taps, so the ignored row click did not start a song.
        assertNull(activity.jcPlayerView.current);
        assertEquals("Delete song at position 0", ShadowToast.getTextOfLatestToast());
        assertEquals(49, activity.jcPlayerView.getMyPlaylist().size());
        assertEquals(49, activity.adapter.getItemCount());
        layOut();
        // Row 1 now holds the former row 2, and it still shows that song's cover, so covers follow
        // songs, not positions.
        open(1);
        assertEquals(R.drawable.andaibesarnanti, cover());
    }

    @Test
    public void playerEventsSwapListAndCoverBackStops() {
        open(0);
        activity.jcPlayerView.pause();
        assertFalse(activity.jcPlayerView.player.isPlaying());
        assertEquals(R.drawable.satudua, cover());
        activity.onBackPressed();
        // Back releases the player rather than just pausing it, and restores the list.
        assertNull(activity.jcPlayerView.player);
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.imageView.getVisibility());
        assertEquals(View.GONE, activity.jcPlayerView.getVisibility());
    }

    @Test
    public void exitDeletesAppDataButLibAndOpensTheLyricsPlayer() {
        // The app data folder is the parent of the cache folder.
        File data = new File(activity.getCacheDir().getParent());
        assertTrue(new File(data, "lib").mkdirs());
        assertTrue(new File(data, "files/old").mkdirs());
        open(0);
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The exit control is the first child of the layout's root view.
        screen.getChildAt(0).performClick();
        assertNull(activity.jcPlayerView.player);
        // Everything under the data folder except lib is deleted.
        assertFalse(new File(data, "files").exists());
        assertTrue(new File(data, "lib").exists());
        assertEquals(PlayLaguActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsMenuInflatesMenuMain() {
        // The PopupMenu only supplies an empty Menu for the activity to inflate into.
        assertTrue(activity.onCreateOptionsMenu(new PopupMenu(activity, activity.imageView).getMenu()));
    }
}
