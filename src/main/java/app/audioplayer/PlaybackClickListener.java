/*
 * Drives the song player screen: each listener is built with one action code, and a click runs
 * that action against the activity's views, its media player and the static playback state shared
 * through PlayLaguActivity2. Codes 0 to 2 stop, start and pause playback. Codes 3 and 4 move to
 * the next or previous song by loading its lyrics asset and calling playSong, and 5 and 6 seek by
 * fixed steps. Code 8 wipes app data and restarts at MainActivity, 9 closes the screen, and any
 * unlisted code opens a share chooser. The seek actions read songPosition and songDuration, which
 * action 1 refreshes.
 */
package app.audioplayer;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.quatatra.laguanakindonesia.MainActivity;
import com.quatatra.laguanakindonesia.PlayLaguActivity2;
import com.quatatra.laguanakindonesia.R;

import helpers.ActivityHelper;
import images.ImageLoader;
import model.LyricSong;
import images.ImageRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class PlaybackClickListener implements View.OnClickListener {
    public final PlayLaguActivity2 activity;
    /**
     * Selects the branch of onClick; it is fixed at construction, so one listener always performs
     * the same action.
     */
    public final int action;

    public PlaybackClickListener(PlayLaguActivity2 activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action){
            case 0: {
                // Returns the screen to the song list: playback is stopped first, then the player
                // controls and lyrics are hidden and the grid, picker and mode switch are shown
                // again.
                activity.stopPlayback();
                activity.songGrid.clearAnimation();
                View songImageLayout = activity.songImageLayout;
                songImageLayout.clearAnimation();
                activity.songImageLayout.setVisibility(View.GONE);
                View songImage = activity.songImage;
                songImage.setVisibility(View.GONE);
                activity.btnClose.setVisibility(View.VISIBLE);
                activity.btnShare.setVisibility(View.VISIBLE);
                // Stop is made INVISIBLE rather than GONE, so it keeps its layout space while the
                // play button is removed entirely.
                activity.btnStop.setVisibility(View.INVISIBLE);
                View btnPlay = activity.btnPlay;
                btnPlay.setVisibility(View.GONE);
                activity.lyricsLayout.setVisibility(View.INVISIBLE);
                activity.songGrid.setVisibility(View.VISIBLE);
                activity.btnPickSong.setVisibility(View.VISIBLE);
                activity.btnSwitchMode.setVisibility(View.VISIBLE);
                activity.btnNext.setVisibility(View.GONE);
                activity.btnPrev.setVisibility(View.GONE);
                activity.seekBar.setVisibility(View.GONE);
                activity.startTimeText.setVisibility(View.GONE);
                activity.songTimeText.setVisibility(View.GONE);
                activity.btnBackward.setVisibility(View.GONE);
                activity.btnForward.setVisibility(View.GONE);
                activity.btnCloseList.setVisibility(View.GONE);
                break;
            }

            case 1: {
                View seekBar = activity.seekBar;
                seekBar.setVisibility(View.VISIBLE);
                View btnClose = activity.btnClose;
                btnClose.setVisibility(View.GONE);
                View btnShare = activity.btnShare;
                btnShare.setVisibility(View.GONE);
                // Starts or resumes the player; the duration and position are read right after, so
                // the labels and seek bar reflect the track that is now playing.
                activity.mediaPlayer.start();
                // Both are in milliseconds; the seek actions 5 and 6 read them.
                PlayLaguActivity2.songDuration = activity.mediaPlayer.getDuration();
                PlayLaguActivity2.songPosition = activity.mediaPlayer.getCurrentPosition();
                // The seek bar maximum is only set the first time playback starts
                if (PlayLaguActivity2.seekBarMaxSet == 0) {
                    activity.seekBar.setMax(PlayLaguActivity2.songDuration);
                    PlayLaguActivity2.seekBarMaxSet = 1;
                }
                TextView textTotalDuration = activity.songTimeText;
                Object[] objArr = new Object[2];
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // Minutes and leftover seconds: for a 185000 ms track toMinutes gives 3 and
                // toSeconds gives 185, minus 180, so the label reads 3 min, 5 sec.
                objArr[0] = Long.valueOf(timeUnit.toMinutes(PlayLaguActivity2.songDuration));
                objArr[1] = Long.valueOf(
                        timeUnit.toSeconds(PlayLaguActivity2.songDuration)
                        - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(PlayLaguActivity2.songDuration))
                );
                textTotalDuration.setText(String.format("%d min, %d sec", objArr));
                activity.startTimeText.setText(String.format("%d min, %d sec",
                    timeUnit.toMinutes(PlayLaguActivity2.songPosition),
                    timeUnit.toSeconds(PlayLaguActivity2.songPosition) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(PlayLaguActivity2.songPosition))
                ));
                activity.seekBar.setProgress(PlayLaguActivity2.songPosition);
                // Schedules the activity's progressUpdater to run after 100 ms on its handler; it
                // is posted on every start, resumes after a pause included.
                activity.handler.postDelayed(activity.progressUpdater, 100);
                View btnStop = activity.btnStop;
                btnStop.setVisibility(View.VISIBLE);
                View btnPlay = activity.btnPlay;
                btnPlay.setVisibility(View.GONE);
                // Stop becomes the active control and play is disabled; the seek actions check
                // play's enabled state to decide whether to re-enable it.
                btnStop = activity.btnStop;
                btnStop.setEnabled(true);
                btnPlay = activity.btnPlay;
                btnPlay.setEnabled(false);
                break;
            }

            case 2: {
                ActivityHelper.onButtonClick(activity);
                // Pauses without releasing the player, so action 1 resumes from the same position;
                // the buttons swap back so only play is visible and clickable.
                activity.mediaPlayer.pause();
                View btnStop = activity.btnStop;
                btnStop.setEnabled(false);
                View imageButton = activity.btnStop;
                imageButton.setVisibility(View.GONE);
                View btnPlay = activity.btnPlay;
                btnPlay.setVisibility(View.VISIBLE);
                btnPlay = activity.btnPlay;
                btnPlay.setEnabled(true);
                break;
            }
            case 3: {
                View songImage = activity.songImage;
                // Shows the animation in the song image; the image load itself is skipped when the
                // activity is finishing.
                songImage.setVisibility(View.VISIBLE);
                if (!activity.isFinishing()) {
                    ImageRequest request = ImageLoader.instance.with(activity).load(Integer.valueOf(R.drawable.animasi)).build();
                    request.mode = 3;
                    request.into(activity.songImage);
                }
                ActivityHelper.onButtonClick(activity);
                ArrayList<LyricSong> arrayList = PlayLaguActivity2.songList;
                int size = arrayList.size();
                // Advances playIndex before any bounds check, so the ad positions and the end
                // clamp below both see the new value.
                int index = activity.playIndex + 1;
                activity.playIndex = index;
                // An interstitial ad is shown at these song positions
                switch(index){
                    case 1:
                    case 5:
                    case 10:
                    case 15:
                    case 20:
                    case 25:
                    case 30:
                    case 35:
                    case 40:
                    case 45:
                        activity.loadInterstitialAd();
                        PlayLaguActivity2.showInterstitial(activity);
                        break;
                }
                View btnPickChange = activity.btnPickSong;
                btnPickChange.setVisibility(View.INVISIBLE);
                activity.contentScroll.smoothScrollTo(0, 0);
                int index2 = activity.playIndex;
                // Past the end the index is pinned to size: with 10 songs, moving from 9 gives 10,
                // so no lyrics load and playSong is not called, though the visibility changes
                // below still run.
                if (index2 >= size) {
                    activity.playIndex = size;
                } else {
                    TextView title = activity.lyricsText;
                    // The lyrics view is cleared before the new file is appended; otherwise the
                    // previous song's text would stay above it.
                    title.setText("");
                    LyricSong lyricSong = arrayList.get(activity.playIndex);
                    View linearLayout = activity.songImageLayout;
                    // drawableIds is indexed with the same playIndex as songList, so it needs at
                    // least as many entries as the list.
                    linearLayout.setBackgroundResource(activity.drawableIds[activity.playIndex]);
                    BufferedReader bufferedReader = null;
                    try {
                        // Lyrics come from the assets folder lirik, read as UTF-8 and appended one
                        // line at a time with the newline restored after each.
                        bufferedReader = new BufferedReader(new InputStreamReader(activity.getAssets().open("lirik/" + lyricSong.lyricFile), "UTF-8"));
                        while (true) {
                            String line = bufferedReader.readLine();
                            if (line == null) {
                                break;
                            }
                            activity.lyricsText.append(line + "\n");
                        }
                    } catch (java.io.IOException e) {
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (java.io.IOException e1) {
                            }
                        }
                    } finally {
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (java.io.IOException e1) {
                            }
                        }
                    }
                    // Starts the new track only after its lyrics are in place.
                    activity.playSong(lyricSong.songFile);
                }
                // These visibility changes run whether or not a new song was loaded, leaving the
                // screen in lyrics mode with next and previous shown.
                View btnCloseChange = activity.btnClose;
                btnCloseChange.setVisibility(View.GONE);
                View btnShareChange = activity.btnShare;
                btnShareChange.setVisibility(View.GONE);
                View btnPlayChange = activity.btnPlay;
                btnPlayChange.setVisibility(View.GONE);
                View btnStopChange = activity.btnStop;
                btnStopChange.setVisibility(View.VISIBLE);
                View lyricsLayoutChange = activity.lyricsLayout;
                lyricsLayoutChange.setVisibility(View.VISIBLE);
                View songGridChange = activity.songGrid;
                songGridChange.setVisibility(View.GONE);
                View btnNextChange = activity.btnNext;
                btnNextChange.setVisibility(View.VISIBLE);
                View btnPreviousChange = activity.btnPrev;
                btnPreviousChange.setVisibility(View.VISIBLE);
                btnPickChange = activity.btnPickSong;
                btnPickChange.setVisibility(View.GONE);
                break;
            }

            case 4: {
                View songImage = activity.songImage;
                songImage.setVisibility(View.VISIBLE);
                if (!activity.isFinishing()) {
                    ImageRequest request = ImageLoader.instance.with(activity).load(Integer.valueOf(R.drawable.animasi)).build();
                    request.mode = 3;
                    request.into(activity.songImage);
                }
                ActivityHelper.onButtonClick(activity);
                ArrayList<LyricSong> arrayList = PlayLaguActivity2.songList;
                arrayList.size();
                // Moves back one song before checking bounds, mirroring action 3.
                int index = activity.playIndex - 1;
                activity.playIndex = index;
                // An interstitial ad is shown at these song positions
                switch(index){
                    case 1:
                    case 5:
                    case 10:
                    case 15:
                    case 20:
                    case 25:
                    case 30:
                    case 35:
                    case 40:
                    case 45:
                        activity.loadInterstitialAd();
                        PlayLaguActivity2.showInterstitial(activity);
                        break;
                }
                activity.contentScroll.smoothScrollTo(0, 0);
                View btnPickChange = activity.btnPickSong;
                btnPickChange.setVisibility(View.INVISIBLE);
                int index2 = activity.playIndex;
                // The lower bound is 2: from index 2 the step gives 1, which is in the ad list and
                // shows an ad, then playIndex is reset to 2 and nothing new is loaded.
                if (index2 < 2) {
                    activity.playIndex = 2;
                } else {
                    TextView title = activity.lyricsText;
                    title.setText("");
                    // Loads lyrics, background and audio for the earlier song exactly as the next
                    // action does, with the same silent handling of read errors.
                    LyricSong lyricSong = arrayList.get(activity.playIndex);
                    View linearLayout = activity.songImageLayout;
                    linearLayout.setBackgroundResource(activity.drawableIds[activity.playIndex]);
                    BufferedReader bufferedReader = null;
                    try {
                        bufferedReader = new BufferedReader(new InputStreamReader(activity.getAssets().open("lirik/" + lyricSong.lyricFile), "UTF-8"));
                        while (true) {
                            String line = bufferedReader.readLine();
                            if (line == null) {
                                break;
                            }
                            activity.lyricsText.append(line + "\n");
                        }
                    } catch (java.io.IOException e) {
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (java.io.IOException e1) {
                            }
                        }
                    } finally {
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (java.io.IOException e1) {
                            }
                        }
                    }
                    activity.playSong(lyricSong.songFile);
                }
                View btnCloseChange = activity.btnClose;
                btnCloseChange.setVisibility(View.GONE);
                View btnShareChange = activity.btnShare;
                btnShareChange.setVisibility(View.GONE);
                View btnPlayChange = activity.btnPlay;
                btnPlayChange.setVisibility(View.GONE);
                View btnStopChange = activity.btnStop;
                btnStopChange.setVisibility(View.VISIBLE);
                View lyricsLayout = activity.lyricsLayout;
                lyricsLayout.setVisibility(View.VISIBLE);
                View songGrid = activity.songGrid;
                songGrid.setVisibility(View.GONE);
                View btnNextChange = activity.btnNext;
                btnNextChange.setVisibility(View.VISIBLE);
                View btnPrevious = activity.btnPrev;
                btnPrevious.setVisibility(View.VISIBLE);
                btnPickChange = activity.btnPickSong;
                btnPickChange.setVisibility(View.GONE);
                break;
            }

            // Action 5 jumps forward by FORWARD_STEP_MS, but only if the new position does not pass
            // the track length.
            case 5: {
                // The bound allows landing exactly on songDuration; a jump that would pass it is
                // ignored rather than shortened, and the play-button check below still runs.
                if (PlayLaguActivity2.songPosition + PlayLaguActivity2.FORWARD_STEP_MS <= PlayLaguActivity2.songDuration) {
                    PlayLaguActivity2.songPosition += PlayLaguActivity2.FORWARD_STEP_MS;
                    activity.mediaPlayer.seekTo(PlayLaguActivity2.songPosition);
                }
                // If play is already enabled the click ends here; otherwise it is enabled so the
                // user can resume after seeking.
                View btnPlayUpdate = activity.btnPlay;
                if (btnPlayUpdate.isEnabled()) {
                    return;
                }
                View btnPlay = activity.btnPlay;
                btnPlay.setEnabled(true);
                break;
            }

            // Action 6 jumps back by BACKWARD_STEP_MS, but only if the result stays strictly
            // above zero.
            case 6: {
                // A jump that would reach 0 or below is skipped entirely instead of clamping to
                // the start.
                if (PlayLaguActivity2.songPosition - PlayLaguActivity2.BACKWARD_STEP_MS > 0) {
                    PlayLaguActivity2.songPosition -= PlayLaguActivity2.BACKWARD_STEP_MS;
                    activity.mediaPlayer.seekTo(PlayLaguActivity2.songPosition);
                }
                View btnPlayAgain = activity.btnPlay;
                if (btnPlayAgain.isEnabled()) {
                    return;
                }
                View btnPlay = activity.btnPlay;
                btnPlay.setEnabled(true);
                break;
            }

            // Action 7 is accepted but does nothing.
            case 7:
                break;

            case 8: {
                // Hides the mode switch and stops playback before the app's files are deleted.
                View btnSwitchChange = activity.btnSwitchMode;
                btnSwitchChange.setVisibility(View.GONE);
                activity.stopPlayback();
                // Deletes everything in the app's data directory except native libraries, then restarts
                File file = activity.getCacheDir();
                // The parent of the cache directory is the app's private data directory; each
                // top-level entry except lib is removed recursively through deleteRecursively.
                String appDirStr = file.getParent();
                File appDir = new File(appDirStr);
                if (appDir.exists()) {
                    String[] children = appDir.list();
                    for (String s : children) {
                        if (!s.equals("lib")) {
                            PlayLaguActivity2.deleteRecursively(new File(appDir, s));
                            Log.i("EEEEEERRRRRROOOOOOORRRR", "**************** File /data/data/APP_PACKAGE/" + s + " DELETED *******************");
                        }
                    }
                }
                // After clearing data the app restarts at MainActivity, and this screen is
                // finished so it does not stay on the back stack.
                Intent i2 = new Intent(activity, MainActivity.class);
                activity.startActivity(i2);
                activity.finish();
                break;
            }
            case 9:
                activity.stopPlayback();
                activity.finish();
                return;
            default: {
                // Every unlisted action code, negative ones included, opens the system chooser for
                // a plain-text share with a fixed subject and message.
                Intent i = new Intent("android.intent.action.SEND");
                i.setType("text/plain");
                i.putExtra("android.intent.extra.SUBJECT", "Shere Apps");
                i.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.example.laguanakindonesia");
                activity.startActivity(Intent.createChooser(i, "Share using"));
                break;
            }
        }
    }
}
