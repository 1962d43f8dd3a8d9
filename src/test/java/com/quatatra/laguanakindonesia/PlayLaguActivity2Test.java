/*
 * Robolectric tests for PlayLaguActivity2, the lyrics player: a grid of entries, a MediaPlayer
 * with a timed progress updater, colour swatches, ads and the in-app update flow. The helpers pick
 * grid entries or click controls and then flush the main looper, so posted seeks, ticks and ad
 * loads have run before each check. Update behaviour is observed from outside: PlayCore log lines,
 * toasts, the decor view's children and whether updateListener is registered.
 */
package com.quatatra.laguanakindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.zza;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PlayLaguActivity2Test {
    private ActivityController<PlayLaguActivity2> controller;
    private PlayLaguActivity2 activity;

    @Before
    public void setUp() {
        // Every song lasts 3 min 5 s (host set-up: Robolectric's player plays nothing).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(185000, 0));
        // These fields are static, so they outlive an activity and a test; zeroing them first
        // keeps an earlier test's song from leaking into this one.
        PlayLaguActivity2.seekBarMaxSet = PlayLaguActivity2.songPosition = PlayLaguActivity2.songDuration = 0;
        controller = Robolectric.buildActivity(PlayLaguActivity2.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.close();
    }

    private void pick(int position) {
        // Calls the grid's item click listener directly with no row view; the position and the id
        // are both the entry index.
        activity.songGrid.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridListsEveryEntryWithTitleAndPicture() {
        // Entries 0 and 1 are store links, so the first song sits at entry 2.
        assertEquals(52, activity.songGrid.getAdapter().getCount());
        View entry = activity.songGrid.getAdapter().getView(2, null, activity.songGrid);
        assertEquals("Satu Dua Tiga Empat", ((TextView) entry.findViewById(R.id.judul)).getText().toString());
        assertEquals(R.drawable.a01, shadowOf(((ImageView) entry.findViewById(R.id.gambar)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anEntryLackingAKeyEndsLoadingThere() throws Exception {
        // With main.json replaced by a version whose second entry lacks a key, a new screen stops
        // loading there and lists only the first entry.
        TestAssets.overlayMainJson(TestAssets.SECOND_ENTRY_INCOMPLETE);
        // Closing the controller at the end of the try block destroys this second screen.
        try (ActivityController<PlayLaguActivity2> other = Robolectric.buildActivity(PlayLaguActivity2.class).setup()) {
            assertEquals(1, other.get().songGrid.getAdapter().getCount());
        }
    }

    @Test
    public void anAudioThatCannotBeOpenedIsNotStarted() throws Exception {
        TestAssets.overlayMainJson(TestAssets.SECOND_SONG_AUDIO_MISSING);
        try (ActivityController<PlayLaguActivity2> other = Robolectric.buildActivity(PlayLaguActivity2.class).setup()) {
            // Pointing activity at the second screen makes pick and click act on it.
            activity = other.get();
            pick(2);
            // Next from entry 2 reaches the song whose audio is missing, and the player stays
            // stopped instead of failing.
            click(activity.btnNext);
            assertFalse(activity.mediaPlayer.isPlaying());
            pick(3);
            assertFalse(activity.mediaPlayer.isPlaying());
        }
    }

    @Test
    public void firstTwoEntriesOpenStorePages() {
        pick(0);
        // Each getNextStartedActivity call takes the latest started intent off the queue, so the
        // second check sees only the intent from pick(1).
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.educationgames"), store.getData());
        pick(1);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.englishsongs",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void songPlaysWithLyricsPictureAndTimes() {
        pick(2);
        assertTrue(activity.mediaPlayer.isPlaying());
        // The lyrics text is the title, a newline, then the text of the lyric file.
        assertEquals("Satu Dua Tiga Empat\n(lirik lagu Satu Dua Tiga Empat)\n", activity.lyricsText.getText().toString());
        assertEquals(R.drawable.a01, shadowOf(activity.songImageLayout.getBackground()).getCreatedFromResId());
        // For 185000 ms, 185000 / 60000 gives 3 min and the remaining 5000 ms gives 5 sec.
        assertEquals("3 min, 5 sec", activity.songTimeText.getText().toString());
        assertEquals("0 min, 0 sec", activity.startTimeText.getText().toString());
        assertEquals(185000, activity.seekBar.getMax());
        assertEquals(View.VISIBLE, activity.btnStop.getVisibility());
        assertEquals(View.GONE, activity.songGrid.getVisibility());
    }
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lyrics() {
        return activity.lyricsText.getText().toString();
    }

    @Test
    public void pauseThenPlay() {
        pick(2);
        click(activity.btnStop);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, activity.btnPlay.getVisibility());
        assertTrue(activity.btnPlay.isEnabled());
        click(activity.btnPlay);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, activity.btnStop.getVisibility());
        assertEquals(View.GONE, activity.btnPlay.getVisibility());
    }

    @Test
    public void nextAndPreviousLoadNeighboursAndStopAtTheirBounds() {
        pick(2);
        click(activity.btnNext);
        // playIndex is the grid entry index, so next from entry 2 loads entry 3 with its lyrics
        // and picture.
        assertEquals(3, activity.playIndex);
        assertTrue(lyrics().startsWith("Anak Kambing Saya\n"));
        assertEquals(R.drawable.a02, shadowOf(activity.songImageLayout.getBackground()).getCreatedFromResId());
        assertTrue(activity.mediaPlayer.isPlaying());
        click(activity.btnPrev);
        assertEquals(2, activity.playIndex);
        assertTrue(lyrics().startsWith("Satu Dua Tiga Empat\n"));
        // Below the first song the index is held at 2 and nothing new plays.
        click(activity.btnPrev);
        assertEquals(2, activity.playIndex);
        assertTrue(lyrics().startsWith("Satu Dua Tiga Empat\n"));
        // From the last entry, 51, next moves playIndex to 52, one past the grid, while the lyrics
        // of entry 51 stay shown.
        pick(51);
        click(activity.btnNext);
        assertEquals(52, activity.playIndex);
        assertTrue(lyrics().startsWith("Topi Saya Bundar\n"));
    }

    @Test
    public void forwardBackAndSeekBarDragMoveWithinTheSong() {
        pick(2);
        // The progress updater keeps songPosition at the player's position; start from 0.
        PlayLaguActivity2.songPosition = 0;
        // Forward adds 5000 ms, so 0 becomes 5000.
        activity.btnForward.performClick();
        assertEquals(5000, PlayLaguActivity2.songPosition);
        activity.btnBackward.performClick();
        // A step back from exactly 5000 is not taken, so the position stays 5000; after the next
        // forward, back returns it to 5000.
        assertEquals(5000, PlayLaguActivity2.songPosition);
        activity.btnForward.performClick();
        activity.btnBackward.performClick();
        assertEquals(5000, PlayLaguActivity2.songPosition);
        // The seeks reach the player once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mediaPlayer.getCurrentPosition() >= 5000);
        PlayLaguActivity2.songPosition = 182000;
        activity.btnForward.performClick();
        // 182000 + 5000 would pass the 185000 ms end, so forward is ignored.
        assertEquals(182000, PlayLaguActivity2.songPosition);
        activity.seekBar.setProgress(60000);
        // A touch on the bar after setProgress moves the player to the bar's value.
        activity.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mediaPlayer.getCurrentPosition() >= 60000);
    }

    @Test
    public void progressTicksThenTheEndRestoresThePlayButton() {
        pick(2);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        // Two seconds of looper time take songPosition past 2000, and the seek bar shows the same
        // value.
        assertTrue(PlayLaguActivity2.songPosition >= 2000);
        assertEquals(PlayLaguActivity2.songPosition, activity.seekBar.getProgress());
        assertEquals("0 min, 2 sec", activity.startTimeText.getText().toString());
        // Running past the 185 s length ends the song, which brings back play and hides stop.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(185));
        assertEquals(View.VISIBLE, activity.btnPlay.getVisibility());
        assertEquals(View.GONE, activity.btnStop.getVisibility());
    }

    @Test
    public void closeListAndBackReturnToTheGridCloseFinishes() {
        pick(2);
        click(activity.btnCloseList);
        // Close list stops the song and shows the grid, hiding the lyrics with INVISIBLE rather
        // than GONE.
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, activity.songGrid.getVisibility());
        assertEquals(View.INVISIBLE, activity.lyricsLayout.getVisibility());
        pick(3);
        // Back also shows the grid and hides close list, but the song keeps playing.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.songGrid.getVisibility());
        assertEquals(View.GONE, activity.btnCloseList.getVisibility());
        assertTrue(activity.mediaPlayer.isPlaying());
        click(activity.btnClose);
        assertTrue(activity.isFinishing());
        // Destroy releases the player to its END state and removes the progress updater from the
        // handler.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mediaPlayer).getState());
        assertFalse(activity.handler.hasCallbacks(activity.progressUpdater));
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        click(activity.btnShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a plain-text send intent that carries the store link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.laguanakindonesia",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void swatchColoursTheScreenAndANewScreenShowsIt() {
        int b2 = activity.getResources().getColor(R.color.b2);
        // A swatch click colours relmain, and a screen built afterwards shows the same stored
        // colour when it is created.
        click(activity.bg2View);
        assertEquals(b2, ((ColorDrawable) activity.findViewById(R.id.relmain).getBackground()).getColor());
        try (ActivityController<PlayLaguActivity2> again = Robolectric.buildActivity(PlayLaguActivity2.class).setup()) {
            assertEquals(b2, ((ColorDrawable) again.get().findViewById(R.id.relmain).getBackground()).getColor());
        }
    }

    @Test
    public void switchModeDeletesAppDataButLibAndOpensTheSongList() throws Exception {
        // The app data folder is the cache folder's parent; lib and files/old are created so both
        // sides of the deletion can be seen.
        File data = new File(activity.getCacheDir().getParent());
        assertTrue(new File(data, "lib").mkdirs());
        assertTrue(new File(data, "files/old").mkdirs());
        pick(2);
        click(activity.btnSwitchMode);
        // Switching mode deletes everything there except lib before MainActivity opens.
        assertFalse(new File(data, "files").exists());
        assertTrue(new File(data, "lib").exists());
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialIsLoadedShownAndClearedBannerIsShown() {
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildCount());
        pick(3);
        // Entry 3 asked for an ad before any had loaded, hence the toast; the idle in pick then
        // lets the load finish.
        assertEquals("Ad did not load", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.interstitialAd);
        // No idle follows this click, so the shown ad has been cleared and no new one has loaded
        // yet.
        activity.songGrid.performItemClick(null, 5, 5);
        assertNull(activity.interstitialAd);
    }
    /**
     * Counts the PlayCore log lines that contain the text, which shows how many update checks or
     * completeUpdate calls reached the library.
     */
    private int playCoreLogs(String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayCore")) {
            count += item.msg.contains(text) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void updateCheckAtStartFailsWithoutAFlowAndTheListenerIsRegistered() {
        // The check made at start fails once and starts no update flow for a result.
        assertEquals(1, playCoreLogs("onError(-9)"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // updateListener is registered while the screen is started, dropped on stop, and
        // registered again after restart and resume.
        assertTrue(activity.updateManager.b.listeners.contains(activity.updateListener));
        controller.pause().stop();
        assertFalse(activity.updateManager.b.listeners.contains(activity.updateListener));
        controller.restart().resume();
        assertTrue(activity.updateManager.b.listeners.contains(activity.updateListener));
    }

    @Test
    public void downloadedStateShowsAnInstallSnackbarUntilInstallIsClicked() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int children = decor.getChildCount();
        // A state built from 11 goes straight to the listener; 10 s of looper time lets the
        // snackbar finish showing.
        activity.updateListener.onInstallStateUpdated(new zza(11));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertEquals(children + 1, decor.getChildCount());
        // The snackbar is added as the newest decor child, with its content layout as the first
        // view inside it.
        SnackbarContentLayout bar = (SnackbarContentLayout) ((ViewGroup) decor.getChildAt(children)).getChildAt(0);
        assertEquals("New app is ready!", bar.getMessageView().getText().toString());
        assertEquals("Install", bar.getActionView().getText().toString());
        assertEquals(activity.getResources().getColor(R.color.purple_500), bar.getActionView().getCurrentTextColor());
        // Clicking Install makes exactly one completeUpdate call through InstallActionListener,
        // and the bar is gone afterwards.
        bar.getActionView().performClick();
        assertEquals(1, playCoreLogs("completeUpdate(com.quatatra.laguanakindonesia)"));
        assertEquals(children, decor.getChildCount());
    }

    @Test
    public void installedStateUnregistersOtherStatesToast() {
        // A state built from 2 only toasts its number; a state built from 4 unregisters the
        // listener.
        activity.updateListener.onInstallStateUpdated(new zza(2));
        assertEquals("InstallStateUpdatedListener: state: 2", ShadowToast.getTextOfLatestToast());
        activity.updateListener.onInstallStateUpdated(new zza(4));
        assertFalse(activity.updateManager.b.listeners.contains(activity.updateListener));
    }

    @Test
    public void updateFlowResultToastsAndAFailureChecksAgain() {
        // Request code 100 is the update flow; RESULT_CANCELED is 0 and RESULT_OK is -1, as the
        // toasts show.
        activity.onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertEquals("Update canceled by user! Result Code: 0", ShadowToast.getTextOfLatestToast());
        activity.onActivityResult(100, Activity.RESULT_OK, null);
        assertEquals("Update success! Result Code: -1", ShadowToast.getTextOfLatestToast());
        // Cancel and success start no new check, so the count is still the one from start.
        assertEquals(1, playCoreLogs("onError(-9)"));
        // Any other result code, here 1, toasts a failure and runs the update check again, which
        // logs a second onError(-9) line.
        activity.onActivityResult(100, 1, null);
        assertEquals("Update Failed! Result Code: 1", ShadowToast.getTextOfLatestToast());
        assertEquals(2, playCoreLogs("onError(-9)"));
    }
}
