/*
 * Handles taps on the color choices of the player screen. The mode given at construction picks one
 * of five color resources. On a click it runs ActivityHelper.handleClick, stores that color
 * through ThemeHelper.saveColor and paints the passed layout with it at once, so the saved choice
 * and the visible background change together.
 */
package app.audioplayer;

import android.view.View;
import android.widget.RelativeLayout;

import com.quatatra.laguanakindonesia.PlayLaguActivity;
import com.quatatra.laguanakindonesia.R;

/**
 * One instance is built per color button, and mode, activity and layout are final, so a given
 * button applies the same color on every tap.
 */
public final class ColorThemeListener implements View.OnClickListener {
    public final int mode;
    public final PlayLaguActivity activity;
    public final RelativeLayout layout;

    public ColorThemeListener(PlayLaguActivity activity, RelativeLayout layout, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                helpers.ActivityHelper.handleClick(activity);
                // What is stored is the color resource read as text through getString, while the
                // background on the next line uses the int that getColor returns for the same
                // resource.
                theme.ThemeHelper.saveColor(activity, String.valueOf(activity.getResources().getString(R.color.b1)));
                this.layout.setBackgroundColor(activity.getResources().getColor(R.color.b1));
                return;
            case 1:
                helpers.ActivityHelper.handleClick(activity);
                theme.ThemeHelper.saveColor(activity, String.valueOf(activity.getResources().getString(R.color.b2)));
                this.layout.setBackgroundColor(activity.getResources().getColor(R.color.b2));
                return;
            case 2:
                helpers.ActivityHelper.handleClick(activity);
                theme.ThemeHelper.saveColor(activity, String.valueOf(activity.getResources().getString(R.color.b3)));
                this.layout.setBackgroundColor(activity.getResources().getColor(R.color.b3));
                return;
            case 3:
                helpers.ActivityHelper.handleClick(activity);
                theme.ThemeHelper.saveColor(activity, String.valueOf(activity.getResources().getString(R.color.b4)));
                this.layout.setBackgroundColor(activity.getResources().getColor(R.color.b4));
                return;
            // Every mode outside 0 to 3, negative values included, falls through to b5.
            default:
                helpers.ActivityHelper.handleClick(activity);
                theme.ThemeHelper.saveColor(activity, String.valueOf(activity.getResources().getString(R.color.b5)));
                this.layout.setBackgroundColor(activity.getResources().getColor(R.color.b5));
        }
    }
}
