/*
 * Starts a song when a row in a song list is tapped, in one of two activities chosen by type. Type
 * 0 drives PlayLaguActivity; any other type drives PlayLaguActivity2, where positions 0 and 1 open
 * a link instead and higher positions play songs. Playing resets and prepares the activity's
 * MediaPlayer from an asset under lagu/, may load and show an interstitial, and reads the lyric
 * asset under lirik/ into lyricsText. It then starts playback, wires the seek bar and track
 * completion to listeners that hold this object, and swaps the song list for the player controls.
 */
package app.audioplayer;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.quatatra.laguanakindonesia.PlayLaguActivity;
import com.quatatra.laguanakindonesia.PlayLaguActivity2;
import com.quatatra.laguanakindonesia.R;

import androidx.appcompat.app.AppCompatActivity;
import helpers.ActivityHelper;
import images.ImageLoader;
import images.ImageRequest;
import model.LyricSong;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

public final class PlaylistItemClickListener implements AdapterView.OnItemClickListener {

    public PlaylistItemClickListener(AppCompatActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * SeekBarTouchListener and PlaybackCompletionListener read this field to reach the activity,
     * casting it according to their own types.
     */
    public final AppCompatActivity activity;
    public final int type;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (type) {
            case 0:
                // These controls are shown and the mode switch hidden before the audio is loaded,
                // so they stay this way even when loading fails and the tap returns early.
                PlayLaguActivity activity3 = (PlayLaguActivity) activity;
                (activity3.switchMode).setVisibility(View.GONE);
                (activity3.seekBar).setVisibility(View.VISIBLE);
                (activity3.btnBackward).setVisibility(View.VISIBLE);
                (activity3.btnForward).setVisibility(View.VISIBLE);
                (activity3.btnCloseList).setVisibility(View.VISIBLE);
                // Cleared up front so the previous song's lyrics do not remain; on the ad
                // positions below it stays empty.
                activity3.lyricsText.setText("");
                // position indexes the static songs list and coverImageIds as is, so both need an
                // entry for every row. A larger position throws IndexOutOfBoundsException or
                // ArrayIndexOutOfBoundsException.
                LyricSong songObj1 = PlayLaguActivity.songs.get(position);
                ActivityHelper.attach(activity3);
                // The ad check below reads the index back from currentIndex.
                activity3.currentIndex = position;
                activity3.backgroundLayout.setBackgroundResource(activity3.coverImageIds[position]);
                // Scrolls contentScroll back to its top for the new song.
                activity3.contentScroll.smoothScrollTo(0, 0);

                // reset returns the player to idle so a new data source can be set. An IOException
                // is printed and ends the tap there, so an unprepared player is never started.
                try {
                    ((PlayLaguActivity) activity).mediaPlayer.reset();
                    ((PlayLaguActivity) activity).mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // openFd returns a descriptor into a larger file, so the start offset and
                    // length passed to setDataSource bound this song's bytes. openFd throws an
                    // IOException for an asset it cannot open this way, which ends the tap in the
                    // catch below.
                    AssetFileDescriptor afd1 = ((PlayLaguActivity) activity).getAssets().openFd("lagu/" + songObj1.songFile);
                    ((PlayLaguActivity) activity).mediaPlayer.setDataSource(
                            afd1.getFileDescriptor(),
                            afd1.getStartOffset(),
                            afd1.getLength()
                    );
                    // The player keeps its own reference to the file after setDataSource, so the
                    // descriptor is closed before prepare.
                    afd1.close();
                    ((PlayLaguActivity) activity).mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                int idx1 = activity3.currentIndex;
                // On these positions an interstitial ad is shown instead of reading the lyrics
                if (idx1 == 1 || idx1 == 5 || idx1 == 10 || idx1 == 15 || idx1 == 20 || idx1 == 25 || idx1 == 30 || idx1 == 35 || idx1 == 40 || idx1 == 45 || idx1 == 50) {
                    // Example: tapping row 5 loads and shows an ad and leaves lyricsText empty,
                    // while tapping row 4 skips this and reads the lyrics.
                    activity3.loadInterstitialAd();
                    PlayLaguActivity.showInterstitial(activity3);
                }
                // This condition is the exact negation of the one above, so each position takes
                // exactly one of the two branches.
                if (idx1 != 1 && idx1 != 5 && idx1 != 10 && idx1 != 15 && idx1 != 20 && idx1 != 25 && idx1 != 30 && idx1 != 35 && idx1 != 40 && idx1 != 45 && idx1 != 50) {
                    activity3.lyricsText.setText("");
                    BufferedReader inputReader1 = null;
                    try {
                        // Each line is decoded as UTF-8 and appended with a newline, so the text
                        // keeps its line breaks. An IOException stops reading and keeps whatever
                        // lines were appended so far.
                        inputReader1 = new BufferedReader(new InputStreamReader(((PlayLaguActivity) activity).getAssets().open("lirik/" + songObj1.lyricFile), "UTF-8"));
                        String mLine;
                        while ((mLine = inputReader1.readLine()) != null) {
                            activity3.lyricsText.append(mLine + "\n");
                        }
                    } catch (IOException e) {
                    } finally {
                        // The reader is null only if opening the asset threw; closing it also
                        // closes the asset stream it wraps.
                        if (inputReader1 != null) {
                            try {
                                inputReader1.close();
                            } catch (IOException closeEx) {
                            }
                        }
                    }
                }
                // seekBarMaxSet is set to 0 just before the check below, so the seek bar max is
                // always set and seekBarMaxSet ends at 1.
                PlayLaguActivity.seekBarMaxSet = 0;
                activity3.mediaPlayer.start();
                // Both are in milliseconds.
                PlayLaguActivity.songDuration = activity3.mediaPlayer.getDuration();
                // Read straight after start on a freshly prepared player, so it reflects the start
                // of the track.
                PlayLaguActivity.songPosition = activity3.mediaPlayer.getCurrentPosition();
                if (PlayLaguActivity.seekBarMaxSet == 0) {
                    // The bar's range becomes the duration in milliseconds, so its progress values
                    // are track positions that SeekBarTouchListener passes straight to seekTo.
                    activity3.seekBar.setMax(PlayLaguActivity.songDuration);
                    PlayLaguActivity.seekBarMaxSet = 1;
                } else {
                    PlayLaguActivity.seekBarMaxSet = 0;
                }
                // Minutes are the whole minutes of the duration and seconds the remainder: 185000
                // ms gives toMinutes 3 and 185 − 180 = 5, shown as "3 min, 5 sec".
                activity3.songTimeText.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(PlayLaguActivity.songDuration),
                        TimeUnit.MILLISECONDS.toSeconds(PlayLaguActivity.songDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(PlayLaguActivity.songDuration))));
                activity3.startTimeText.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(PlayLaguActivity.songPosition),
                        TimeUnit.MILLISECONDS.toSeconds(PlayLaguActivity.songPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(PlayLaguActivity.songPosition))));
                activity3.seekBar.setProgress(PlayLaguActivity.songPosition);
                // The first progress update runs on the activity's handler 100 ms after playback
                // starts.
                activity3.handler.postDelayed(activity3.progressUpdater, 100);
                // Each tap makes a new touch listener and completion listener holding this object;
                // type 0 for both selects PlayLaguActivity and, for completion, resets only the
                // play and stop buttons.
                activity3.seekBar.setOnTouchListener(new SeekBarTouchListener(this, 0));
                activity3.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, 0));
                // Switches from the song list to the player view: the list, picker and close
                // button hide, while stop, next, previous and the lyrics panel show.
                activity3.btnClose.setVisibility(View.GONE);
                activity3.btnPlay.setVisibility(View.GONE);
                (activity3.btnStop).setVisibility(View.VISIBLE);
                (activity3.lyricsLayout).setVisibility(View.VISIBLE);
                (activity3.songGrid).setVisibility(View.GONE);
                (activity3.btnNext).setVisibility(View.VISIBLE);
                (activity3.btnPrev).setVisibility(View.VISIBLE);
                activity3.songPicker.setVisibility(View.GONE);
                activity3.switchMode.setVisibility(View.GONE);
                break;
            default:
                // Positions 0 and 1 each open an address with an ACTION_VIEW intent and do nothing
                // else, so no song plays for them.
                switch (position) {
                    case 0:
                        ((PlayLaguActivity2) activity).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.educationgames")));
                        break;
                    case 1:
                        ((PlayLaguActivity2) activity).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.englishsongs")));
                        break;
                    default: {
                        PlayLaguActivity2 activity2 = (PlayLaguActivity2) activity;
                        // The slide animation runs on the song grid and the blink animation on the
                        // image panel before the song is loaded.
                        Animation slide = AnimationUtils.loadAnimation(activity2.getApplicationContext(),
                                R.anim.slide);
                        (activity2.songGrid).startAnimation(slide);
                        (activity2.btnSwitchMode).setVisibility(View.GONE);
                        (activity2.seekBar).setVisibility(View.VISIBLE);
                        (activity2.songImageLayout).setVisibility(View.VISIBLE);
                        activity2.songImage.setVisibility(View.VISIBLE);
                        (activity2.btnBackward).setVisibility(View.VISIBLE);
                        (activity2.btnForward).setVisibility(View.VISIBLE);
                        (activity2.btnCloseList).setVisibility(View.VISIBLE);
                        Animation anim = AnimationUtils.loadAnimation(activity2.getApplicationContext(),
                                R.anim.blink);
                        (activity2.songImageLayout).startAnimation(anim);
                        // The image load is skipped once the activity is finishing, so no request
                        // starts for a screen that is closing.
                        if (!activity2.isFinishing()) {
                            ImageRequest request = ImageLoader.instance
                                    .with(activity2)
                                    .load(R.drawable.animasi)
                                    .build();
                            request.mode = 3;
                            request.into(activity2.songImage);
                        }
                        activity2.lyricsText.setText("");
                        // position is used as is, so songList and drawableIds are indexed from 2
                        // up in this branch and their entries at 0 and 1 are never read here; a
                        // position past either throws.
                        LyricSong songObj2 = PlayLaguActivity2.songList.get(position);
                        ActivityHelper.attach(activity2);
                        activity2.playIndex = position;
                        activity2.songImageLayout.setBackgroundResource(activity2.drawableIds[position]);
                        // Blocking descendant focus keeps any child of contentScroll from taking
                        // focus while it scrolls to the top.
                        activity2.contentScroll.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                        activity2.contentScroll.smoothScrollTo(0, 0);
                        // Same reset, setDataSource, close and prepare sequence as type 0. An
                        // IOException prints and ends the tap, leaving the controls shown above
                        // but no song playing.
                        try {
                            ((PlayLaguActivity2) activity).mediaPlayer.reset();
                            ((PlayLaguActivity2) activity).mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            AssetFileDescriptor afd2 = ((PlayLaguActivity2) activity).getAssets().openFd("lagu/" + songObj2.songFile);
                            ((PlayLaguActivity2) activity).mediaPlayer.setDataSource(
                                    afd2.getFileDescriptor(),
                                    afd2.getStartOffset(),
                                    afd2.getLength()
                            );
                            afd2.close();
                            ((PlayLaguActivity2) activity).mediaPlayer.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        int idx2 = activity2.playIndex;
                        // Unlike type 0, lyrics are still read on these positions, after the ad
                        // calls. Example: rows 3 and 10 both load and show an ad and fill
                        // lyricsText, while rows 2 and 4 make no ad calls.
                        if (idx2 == 3 || idx2 == 5 || idx2 == 10 || idx2 == 15 || idx2 == 20 || idx2 == 25 || idx2 == 30 || idx2 == 35 || idx2 == 40 || idx2 == 45) {
                            activity2.loadInterstitialAd();
                            PlayLaguActivity2.showInterstitial(activity2);
                        }
                        BufferedReader inputReader2 = null;
                        try {
                            inputReader2 = new BufferedReader(
                                    new InputStreamReader(((PlayLaguActivity2) activity).getAssets().open("lirik/" + songObj2.lyricFile), "UTF-8"));
                            String mLine;
                            while ((mLine = inputReader2.readLine()) != null) {
                                //process line
                                ((PlayLaguActivity2) activity).lyricsText.append(mLine + "\n");
                            }
                        } catch (IOException e) {
                        } finally {
                            if (inputReader2 != null) {
                                try {
                                    inputReader2.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                        // seekBarMaxSet is set to 0 just before the check, so the max is always
                        // the duration and seekBarMaxSet ends at 1.
                        PlayLaguActivity2.seekBarMaxSet = 0;
                        activity2.mediaPlayer.start();
                        PlayLaguActivity2.songDuration = activity2.mediaPlayer.getDuration();
                        PlayLaguActivity2.songPosition = activity2.mediaPlayer.getCurrentPosition();
                        if (PlayLaguActivity2.seekBarMaxSet == 0) {
                            activity2.seekBar.setMax(PlayLaguActivity2.songDuration);
                            PlayLaguActivity2.seekBarMaxSet = 1;
                        } else {
                            PlayLaguActivity2.seekBarMaxSet = 0;
                        }
                        activity2.songTimeText.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(PlayLaguActivity2.songDuration),
                                TimeUnit.MILLISECONDS.toSeconds(PlayLaguActivity2.songDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(PlayLaguActivity2.songDuration))));
                        activity2.startTimeText.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(PlayLaguActivity2.songPosition),
                                TimeUnit.MILLISECONDS.toSeconds(PlayLaguActivity2.songPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(PlayLaguActivity2.songPosition))));
                        activity2.seekBar.setProgress(PlayLaguActivity2.songPosition);
                        activity2.handler.postDelayed(activity2.progressUpdater, 100);
                        // Type 1 makes SeekBarTouchListener cast to PlayLaguActivity2, and type 2
                        // makes PlaybackCompletionListener reset only the play and stop buttons of
                        // PlayLaguActivity2.
                        activity2.seekBar.setOnTouchListener(new SeekBarTouchListener(this, 1));
                        activity2.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, 2));
                        activity2.btnClose.setVisibility(View.GONE);
                        // The share button is hidden here as well, a button the type 0 branch does
                        // not touch.
                        activity2.btnShare.setVisibility(View.GONE);
                        activity2.btnPlay.setVisibility(View.GONE);
                        (activity2.btnStop).setVisibility(View.VISIBLE);
                        (activity2.lyricsLayout).setVisibility(View.VISIBLE);
                        (activity2.songGrid).setVisibility(View.GONE);
                        (activity2.btnNext).setVisibility(View.VISIBLE);
                        (activity2.btnPrev).setVisibility(View.VISIBLE);
                        activity2.btnPickSong.setVisibility(View.GONE);
                    }
                    PlayLaguActivity2 activity2 = (PlayLaguActivity2) activity;
                    activity2.btnClose.setVisibility(View.GONE);
                    activity2.btnShare.setVisibility(View.GONE);
                    activity2.btnPlay.setVisibility(View.GONE);
                    (activity2.btnStop).setVisibility(View.VISIBLE);
                    (activity2.lyricsLayout).setVisibility(View.VISIBLE);
                    (activity2.songGrid).setVisibility(View.GONE);
                    (activity2.btnNext).setVisibility(View.VISIBLE);
                    (activity2.btnPrev).setVisibility(View.VISIBLE);
                    activity2.btnPickSong.setVisibility(View.GONE);
                }
        }
    }
}
