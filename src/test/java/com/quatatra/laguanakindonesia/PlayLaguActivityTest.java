/*
 * Robolectric tests for PlayLaguActivity, the older lyrics player, run the same way as
 * PlayLaguActivity2Test, plus the shared click counter in ActivityHelper and the colour stored
 * through ThemeHelper. Unlike pick, the control clicks here are not followed by a looper flush, so
 * each check sees the state the click left behind.
 */
package com.quatatra.laguanakindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import helpers.ActivityHelper;
import theme.ThemeHelper;

@RunWith(RobolectricTestRunner.class)
public class PlayLaguActivityTest {
    private ActivityController<PlayLaguActivity> controller;
    private PlayLaguActivity activity;

    @Before
    public void setUp() {
        // Every song lasts 3 min 5 s (host set-up: Robolectric's player plays nothing).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(185000, 0));
        // The static playback fields are reset so one test's song cannot leak into the next.
        PlayLaguActivity.seekBarMaxSet = PlayLaguActivity.songPosition = PlayLaguActivity.songDuration = 0;
        controller = Robolectric.buildActivity(PlayLaguActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.close();
    }

    private void pick(int position) {
        activity.songGrid.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int cover() {
        // Covers are the background of backgroundLayout, compared by resource id.
        return shadowOf(activity.backgroundLayout.getBackground()).getCreatedFromResId();
    }

    @Test
    public void gridListsTheSongsUpToAnIncompleteEntry() throws Exception {
        assertEquals(52, activity.songGrid.getAdapter().getCount());
        // songs is indexed like the grid, so entry 51 is the last song.
        assertEquals("Topi Saya Bundar", activity.songs.get(51).title);
        TestAssets.overlayMainJson(TestAssets.SECOND_ENTRY_INCOMPLETE);
        try (ActivityController<PlayLaguActivity> other = Robolectric.buildActivity(PlayLaguActivity.class).setup()) {
            // An entry lacking a key ends loading there, leaving just the first entry.
            assertEquals(1, other.get().songGrid.getAdapter().getCount());
        }
    }

    @Test
    public void songPlaysWithItsCoverAndControls() {
        // Entry 51 shows its own cover; picking entry 2 then replaces the playing song.
        pick(51);
        assertEquals(R.drawable.topi, cover());
        pick(2);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals("Satu Dua Tiga Empat\n(lirik lagu Satu Dua Tiga Empat)\n", activity.lyricsText.getText().toString());
        assertEquals(R.drawable.satudua, cover());
        assertEquals("3 min, 5 sec", activity.songTimeText.getText().toString());
        assertEquals(185000, activity.seekBar.getMax());
        assertEquals(View.VISIBLE, activity.btnStop.getVisibility());
        assertEquals(View.VISIBLE, activity.lyricsLayout.getVisibility());
        assertEquals(View.GONE, activity.songGrid.getVisibility());
        // Switch mode is hidden while a song plays.
        assertEquals(View.GONE, activity.switchMode.getVisibility());
    }

    @Test
    public void pauseThenPlay() {
        pick(2);
        activity.btnStop.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, activity.btnPlay.getVisibility());
        // Pause sets adAttempts to 1 and hands it to ActivityHelper.handleClick, which counts 1
        // and resets adAttempts to 0. The pick before it attached this screen and reset the static
        // count, so earlier tests cannot change the 1.
        assertEquals(0, activity.adAttempts);
        assertEquals(1, ActivityHelper.clicks);
        activity.btnPlay.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(View.GONE, activity.btnPlay.getVisibility());
    }

    @Test
    public void nextAndPreviousWithTheirBoundsAndTheEndShowsTheList() {
        pick(2);
        activity.btnNext.performClick();
        // currentIndex is the grid entry index, as playIndex is in the newer player.
        assertEquals(3, activity.currentIndex);
        assertEquals(R.drawable.anakkambing, cover());
        assertTrue(activity.lyricsText.getText().toString().startsWith("Anak Kambing Saya\n"));
        assertTrue(activity.mediaPlayer.isPlaying());
        activity.btnPrev.performClick();
        assertTrue(activity.lyricsText.getText().toString().startsWith("Satu Dua Tiga Empat\n"));
        // Starting from 51, next moves the index to 52, past the last entry.
        activity.currentIndex = 51;
        activity.btnNext.performClick();
        assertEquals(52, activity.currentIndex);
        // 186 s passes the end of the 185 s song; the end hides the lyrics and shows the grid,
        // with play restored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(186));
        assertEquals(View.VISIBLE, activity.btnPlay.getVisibility());
        assertEquals(View.VISIBLE, activity.songGrid.getVisibility());
        assertEquals(View.GONE, activity.lyricsLayout.getVisibility());
        // Previous at 0 holds the index at 0, while next from 0 goes to 1, so this player's lower
        // bound is 0, not entry 2.
        activity.currentIndex = 0;
        activity.btnPrev.performClick();
        assertEquals(0, activity.currentIndex);
        activity.btnNext.performClick();
        assertEquals(1, activity.currentIndex);
    }

    @Test
    public void forwardBackAndSeekBarDragMoveWithinTheSong() {
        pick(2);
        PlayLaguActivity.songPosition = 0;
        activity.btnForward.performClick();
        // Forward from 0 gives 5000; a step back from exactly 5000 is not taken.
        assertEquals(5000, PlayLaguActivity.songPosition);
        activity.btnBackward.performClick();
        assertEquals(5000, PlayLaguActivity.songPosition);
        activity.btnForward.performClick();
        activity.btnBackward.performClick();
        assertEquals(5000, PlayLaguActivity.songPosition);
        PlayLaguActivity.songPosition = 182000;
        // 182000 + 5000 passes the 185000 ms end, so forward does nothing.
        activity.btnForward.performClick();
        assertEquals(182000, PlayLaguActivity.songPosition);
        activity.seekBar.setProgress(60000);
        // A touch on the bar after setProgress seeks the player there once the looper runs.
        activity.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mediaPlayer.getCurrentPosition() >= 60000);
    }

    @Test
    public void progressTicksThenTheEndRestoresThePlayButton() {
        pick(2);
        // After 2 s of looper time, songPosition is past 2000 and the seek bar holds the same
        // value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(PlayLaguActivity.songPosition >= 2000);
        assertEquals(PlayLaguActivity.songPosition, activity.seekBar.getProgress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(185));
        assertEquals(View.VISIBLE, activity.btnPlay.getVisibility());
        assertEquals(View.GONE, activity.btnStop.getVisibility());
    }

    @Test
    public void swatchColoursTheScreenAndIsStored() {
        activity.findViewById(R.id.bg3).performClick();
        int b3 = activity.getResources().getColor(R.color.b3);
        assertEquals(b3, ((ColorDrawable) activity.findViewById(R.id.relmain).getBackground()).getColor());
        // The colour is stored as text in the THEME preferences and parses back to the same value;
        // 0 is MODE_PRIVATE.
        String stored = activity.getSharedPreferences(ThemeHelper.PREFERENCES, 0).getString(ThemeHelper.KEY_COLOR, null);
        assertEquals(b3, android.graphics.Color.parseColor(stored));
    }

    @Test
    public void closeListReturnsToTheListCloseFinishes() {
        pick(2);
        // Close list stops the song, shows the grid and the song picker, and hides its own button.
        activity.btnCloseList.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, activity.songGrid.getVisibility());
        assertEquals(View.VISIBLE, activity.songPicker.getVisibility());
        assertEquals(View.GONE, activity.btnCloseList.getVisibility());
        activity.btnClose.performClick();
        assertTrue(activity.isFinishing());
        // Destroy releases the player to END and removes the updater callbacks.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mediaPlayer).getState());
        assertFalse(activity.handler.hasCallbacks(activity.progressUpdater));
    }

    @Test
    public void switchModeStopsAndOpensTheNewerPlayer() {
        pick(2);
        // Switch mode stops the song, starts PlayLaguActivity2 and finishes this screen.
        activity.switchMode.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(PlayLaguActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialIsLoadedShownAndCleared() {
        pick(5);
        // Entry 5 had no loaded ad, hence the toast; by the end of the idle in pick, one has
        // loaded.
        assertEquals("Ad did not load", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.interstitialAd);
        activity.songGrid.performItemClick(null, 10, 10);
        // The click on entry 10 shows that ad and clears it; with no idle after it, no new one has
        // loaded.
        assertNull(activity.interstitialAd);
    }
}
