/*
 * Runnable with three uses, chosen by mode. Modes 0 and 1 poll the MediaPlayer of PlayLaguActivity
 * or PlayLaguActivity2 and copy the position into that class's static songPosition. They then show
 * it as minutes and seconds, move the seek bar, and post themselves again on the activity's
 * handler after 100 ms, so they repeat for as long as the handler runs them. Any other mode fills
 * the splash screen's progress bar and then opens PlayLaguActivity2.
 */
package app.audioplayer;

import android.content.Intent;

import com.quatatra.laguanakindonesia.PlayLaguActivity;
import com.quatatra.laguanakindonesia.PlayLaguActivity2;
import com.quatatra.laguanakindonesia.SplashScreen;

import java.util.concurrent.TimeUnit;

import androidx.appcompat.app.AppCompatActivity;

public final class ProgressUpdater implements Runnable {
    public final int mode;
    public final AppCompatActivity target;

    public ProgressUpdater(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // target must be the activity type that matches mode, or this cast throws
                // ClassCastException.
                PlayLaguActivity activity = (PlayLaguActivity) this.target;

                PlayLaguActivity.songPosition = activity.mediaPlayer.getCurrentPosition();
                // The seconds are the remainder after whole minutes, so 65400 ms shows "1 min, 5
                // sec".
                activity.startTimeText.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(PlayLaguActivity.songPosition), TimeUnit.MILLISECONDS.toSeconds(PlayLaguActivity.songPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(PlayLaguActivity.songPosition))));
                activity.seekBar.setProgress(PlayLaguActivity.songPosition);
                activity.handler.postDelayed(ProgressUpdater.this, 100);
                break;
            }
            case 1: {
                PlayLaguActivity2 activity2 = (PlayLaguActivity2) this.target;

                PlayLaguActivity2.songPosition = activity2.mediaPlayer.getCurrentPosition();
                activity2.startTimeText.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(PlayLaguActivity2.songPosition), TimeUnit.MILLISECONDS.toSeconds(PlayLaguActivity2.songPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(PlayLaguActivity2.songPosition))));
                activity2.seekBar.setProgress(PlayLaguActivity2.songPosition);
                activity2.handler.postDelayed(ProgressUpdater.this, 100);
                break;
            }
            default: {
                SplashScreen activity = (SplashScreen) this.target;

                // Ten steps of 400 ms take 4 s and set progress 10, 20, … 100. The sleeps block
                // whichever thread calls run().
                for (int count = 10; count <= 100; count += 10) {
                    try {
                        // The sleep and setProgress share one try block, so an interrupted sleep
                        // skips that step's progress value and the loop goes on.
                        Thread.sleep(400L);
                        activity.progressBar.setProgress(count);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // After the last step the player screen opens and the splash activity finishes.
                activity.startActivity(new Intent(activity, PlayLaguActivity2.class));
                activity.finish();
                activity.finish();
                break;
            }
        }
    }
}
