/*
 * Adapts the update check's success callback: the info object it gets is passed unchanged to the
 * activity's startUpdateFlow. A failed check never reaches this listener.
 */
package updates;

import com.google.android.play.core.tasks.OnSuccessListener;
import com.quatatra.laguanakindonesia.PlayLaguActivity2;

import s6.a_2;

/**
 * Success listener of the update check: hands the update info to startUpdateFlow.
 */
public final class UpdateInfoListener implements OnSuccessListener<a_2> {
    public final PlayLaguActivity2 activity;

    public UpdateInfoListener(PlayLaguActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(a_2 updateInfo) {
        activity.startUpdateFlow(updateInfo);
    }
}
