/*
 * Holds the activity and a type given at construction. Every click, whatever view fired it, makes
 * one completeUpdate call on the activity's update manager, so a second click makes a second call.
 */
package app.audioplayer;

import android.view.View;

import com.quatatra.laguanakindonesia.PlayLaguActivity2;

/**
 * The Install action of the "New app is ready!" snackbar: completes the downloaded update through
 * the activity's update manager.
 */
public final class InstallActionListener implements View.OnClickListener {
    public final PlayLaguActivity2 activity;
    public final int type;

    public InstallActionListener(PlayLaguActivity2 activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        activity.updateManager.completeUpdate();
    }
}
