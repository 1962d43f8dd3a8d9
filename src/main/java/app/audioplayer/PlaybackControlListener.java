/*
 * Runs the song player of PlayLaguActivity: playing and pausing the MediaPlayer, stepping through
 * the static songs list with its lyrics asset and cover image, seeking by fixed steps, and
 * switching or closing screens. Play posts the activity's progressUpdater to its handler and sets
 * the duration and seek bar limit, and the seek steps work from songPosition. A song change moves
 * currentIndex first, may show an interstitial, clamps at the ends, and then loads the lyrics
 * before calling playSong.
 */
package app.audioplayer;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.quatatra.laguanakindonesia.PlayLaguActivity;
import com.quatatra.laguanakindonesia.PlayLaguActivity2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import model.LyricSong;

/**
 * One click listener serves every player button; action selects the behaviour. The
 * PlayLaguActivity statics songDuration, songPosition and seekBarMaxSet are shared with
 * ProgressUpdater and other listeners.
 */
public final class PlaybackControlListener implements View.OnClickListener {
    public final int action;
    public final PlayLaguActivity activity;

    public PlaybackControlListener(PlayLaguActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<LyricSong> songList;
        int action = this.action;
        PlayLaguActivity activity = this.activity;
        // The action values are 0 play, 1 pause, 2 next song, 3 previous song, 4 seek forward, 5
        // seek backward, 6 nothing, 7 switch to PlayLaguActivity2 and 8 stop and close. Any other
        // value stops playback and brings back the song list.
        switch (action) {
            case 0:
                activity.seekBar.setVisibility(View.VISIBLE);
                activity.btnClose.setVisibility(View.GONE);
                activity.mediaPlayer.start();
                // The duration is read after start(). songDuration holds it in ms and later bounds
                // the forward jump in case 4.
                PlayLaguActivity.songDuration = activity.mediaPlayer.getDuration();
                PlayLaguActivity.songPosition = activity.mediaPlayer.getCurrentPosition();
                // seekBarMaxSet acts as a one-time flag, so the seek bar maximum is set only on the
                // first play while it is 0.
                if (PlayLaguActivity.seekBarMaxSet == 0) {
                    activity.seekBar.setMax(PlayLaguActivity.songDuration);
                    PlayLaguActivity.seekBarMaxSet = 1;
                }
                TextView textView = activity.songTimeText;
                String str = "%d min, %d sec";
                Object[] objArr = new Object[2];
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // For a songDuration of 185000 ms, the minutes are 3 and the seconds are 185 − 180
                // = 5, giving "3 min, 5 sec". The start time line below uses the same split.
                objArr[0] = Long.valueOf(timeUnit.toMinutes(PlayLaguActivity.songDuration));
                objArr[1] = Long.valueOf(timeUnit.toSeconds(PlayLaguActivity.songDuration) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(PlayLaguActivity.songDuration)));
                textView.setText(String.format(str, objArr));
                activity.startTimeText.setText(String.format("%d min, %d sec", new Object[]{Long.valueOf(timeUnit.toMinutes(PlayLaguActivity.songPosition)), Long.valueOf(timeUnit.toSeconds(PlayLaguActivity.songPosition) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(PlayLaguActivity.songPosition)))}));
                // The seek jumps in cases 4 and 5 start from songPosition.
                activity.seekBar.setProgress(PlayLaguActivity.songPosition);
                // The first progress update runs 100 ms after play. The buttons then swap so that
                // only Stop is visible and enabled.
                activity.handler.postDelayed(activity.progressUpdater, 100);
                activity.btnStop.setVisibility(View.VISIBLE);
                activity.btnPlay.setVisibility(View.GONE);
                activity.btnStop.setEnabled(true);
                activity.btnPlay.setEnabled(false);
                return;
            case 1:
                // Pausing resets adAttempts to 1 and writes it to the verbose log. It leaves
                // songPosition and the seek bar as they were; the play case reads the position
                // again on resume.
                activity.adAttempts = 1;
                Log.v("log", "" + activity.adAttempts);
                helpers.ActivityHelper.handleClick(activity);
                activity.mediaPlayer.pause();
                activity.mediaPlayer.getCurrentPosition();
                activity.btnStop.setEnabled(false);
                activity.btnStop.setVisibility(View.GONE);
                activity.btnPlay.setVisibility(View.VISIBLE);
                activity.btnPlay.setEnabled(true);
                return;
            case 2: {
                helpers.ActivityHelper.handleClick(activity);
                songList = PlayLaguActivity.songs;
                int size = songList.size();
                // The index moves before any check, so the ad test sees the new value. From index
                // 0, the first Next reaches 1 and triggers an ad.
                activity.currentIndex++;
                // An interstitial ad is shown on these song positions
                if (activity.currentIndex == 1 || activity.currentIndex == 5 ||
                        activity.currentIndex == 10 || activity.currentIndex == 15 ||
                        activity.currentIndex == 20 || activity.currentIndex == 25 ||
                        activity.currentIndex == 30 || activity.currentIndex == 35 ||
                        activity.currentIndex == 40 || activity.currentIndex == 45 ||
                        activity.currentIndex == 50) {
                    activity.loadInterstitialAd();
                    PlayLaguActivity.showInterstitial(activity);
                }
                activity.songPicker.setVisibility(View.INVISIBLE);
                activity.contentScroll.smoothScrollTo(0, 0);
                // Past the end, the index is pinned at size and nothing is loaded, though the
                // picker is already hidden and the scroll reset. With 20 songs at index 19, Next
                // sets 20, clamps it to 20 and returns; a later Previous goes back to 19, the last
                // song.
                if (activity.currentIndex >= size) {
                    activity.currentIndex = size;
                    return;
                }
                activity.lyricsText.setText("");
                LyricSong song = songList.get(activity.currentIndex);
                // coverImageIds is indexed in step with songs, so it must hold at least as many
                // entries as the list, or this line throws.
                activity.backgroundLayout.setBackgroundResource(activity.coverImageIds[activity.currentIndex]);
                // Reads the lyrics asset line by line into lyricsText
                BufferedReader reader = null;
                // The asset is read from the lirik folder as UTF-8. An IOException ends the
                // reading silently and keeps the lines already appended, and the song still plays.
                try {
                    reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("lirik/" + song.lyricFile), "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        activity.lyricsText.append(line + "\n");
                    }
                } catch (IOException e) {
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                        }
                    }
                }
                // Playback starts only after the lyrics are in place, and playSong gets just the
                // song file name from the entry.
                activity.playSong(song.songFile);
                return;
            }
            case 3: {
                helpers.ActivityHelper.handleClick(activity);
                songList = PlayLaguActivity.songs;
                songList.size();
                // Previous mirrors Next: the ad indexes are tested on the new value. Stepping back
                // from 0 gives -1, which is reset to 0 with nothing reloaded, so the current song
                // keeps playing.
                activity.currentIndex--;
                // An interstitial ad is shown on these song positions
                if (activity.currentIndex == 1 || activity.currentIndex == 5 ||
                        activity.currentIndex == 10 || activity.currentIndex == 15 ||
                        activity.currentIndex == 20 || activity.currentIndex == 25 ||
                        activity.currentIndex == 30 || activity.currentIndex == 35 ||
                        activity.currentIndex == 40 || activity.currentIndex == 45 ||
                        activity.currentIndex == 50) {
                    activity.loadInterstitialAd();
                    PlayLaguActivity.showInterstitial(activity);
                }
                activity.contentScroll.smoothScrollTo(0, 0);
                activity.songPicker.setVisibility(View.INVISIBLE);
                if (activity.currentIndex < 0) {
                    activity.currentIndex = 0;
                    return;
                }
                activity.lyricsText.setText("");
                LyricSong song = songList.get(activity.currentIndex);
                activity.backgroundLayout.setBackgroundResource(activity.coverImageIds[activity.currentIndex]);
                // Reads the lyrics asset line by line into lyricsText
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("lirik/" + song.lyricFile), "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        activity.lyricsText.append(line + "\n");
                    }
                } catch (IOException e) {
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                        }
                    }
                }
                activity.playSong(song.songFile);
                return;
            }
            case 4:
                // A forward jump is applied only if it stays within songDuration; a jump that
                // would pass the end is skipped, not clamped. In both seek cases, Play is
                // re-enabled afterwards if it was disabled.
                if ((PlayLaguActivity.songPosition + PlayLaguActivity.forwardStepMs) <= PlayLaguActivity.songDuration) {
                    PlayLaguActivity.songPosition += PlayLaguActivity.forwardStepMs;
                    activity.mediaPlayer.seekTo(PlayLaguActivity.songPosition);
                }
                if (activity.btnPlay.isEnabled()) return;
                activity.btnPlay.setEnabled(true);
                return;
            case 5:
                // The result must stay above 0, so a step that lands on 0 or before it is skipped.
                // If backwardStepMs were 5000, a position of 3000 ms would stay where it is.
                if ((PlayLaguActivity.songPosition - PlayLaguActivity.backwardStepMs) > 0) {
                    PlayLaguActivity.songPosition -= PlayLaguActivity.backwardStepMs;
                    activity.mediaPlayer.seekTo(PlayLaguActivity.songPosition);
                }
                if (activity.btnPlay.isEnabled()) return;
                activity.btnPlay.setEnabled(true);
                return;
            case 6:
                return;
            case 7:
                // switchMode is hidden and playback stopped before this activity finishes and
                // PlayLaguActivity2 starts in its place.
                activity.switchMode.setVisibility(View.GONE);
                activity.stopSong();
                activity.finish();
                activity.startActivity(new Intent(activity, PlayLaguActivity2.class));
                return;
            case 8:
                activity.stopSong();
                activity.finish();
                return;
            default:
                // Playback stops and the screen returns to the list state: Close, the grid, the
                // picker and the mode switch are shown, while the lyrics and the playback controls
                // are hidden.
                activity.stopSong();
                activity.btnClose.setVisibility(View.VISIBLE);
                activity.btnStop.setVisibility(View.INVISIBLE);
                activity.btnPlay.setVisibility(View.GONE);
                activity.lyricsLayout.setVisibility(View.INVISIBLE);
                activity.songGrid.setVisibility(View.VISIBLE);
                activity.songPicker.setVisibility(View.VISIBLE);
                activity.switchMode.setVisibility(View.VISIBLE);
                activity.btnNext.setVisibility(View.GONE);
                activity.btnPrev.setVisibility(View.GONE);
                activity.seekBar.setVisibility(View.GONE);
                activity.startTimeText.setVisibility(View.GONE);
                activity.songTimeText.setVisibility(View.GONE);
                activity.btnBackward.setVisibility(View.GONE);
                activity.btnForward.setVisibility(View.GONE);
                activity.btnCloseList.setVisibility(View.GONE);
        }
    }

}
