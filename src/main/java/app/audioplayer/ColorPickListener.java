/*
 * Handles a tap on one of the colour swatches of the player screen. It plays the shared
 * button-click feedback, passes the chosen colour's string value to ThemeHelper.saveColor, and
 * paints the given background layout with the same colour at once. Each listener is bound to one
 * swatch index at construction, and that index never changes.
 */
package app.audioplayer;

import android.view.View;
import android.widget.RelativeLayout;

import com.quatatra.laguanakindonesia.PlayLaguActivity2;
import com.quatatra.laguanakindonesia.R;

import helpers.ActivityHelper;
import theme.ThemeHelper;

public final class ColorPickListener implements View.OnClickListener {
    public final PlayLaguActivity2 activity;
    /**
     * Fixed per swatch: 0 to 3 select b1 to b4, and every other value, negative ones included,
     * falls through to b5.
     */
    public final int colorIndex;
    public final RelativeLayout background;

    public ColorPickListener(PlayLaguActivity2 activity, RelativeLayout background, int colorIndex) {
        this.colorIndex = colorIndex;
        this.activity = activity;
        this.background = background;
    }

    @Override
    public final void onClick(View view) {
        switch (this.colorIndex){
            case 0:
                ActivityHelper.onButtonClick(activity);
                // The saved value is the resource text of the colour and the next line applies the
                // resolved colour int, so the stored choice and the visible background come from
                // the same resource.
                ThemeHelper.saveColor(activity, String.valueOf(activity.getResources().getString(R.color.b1)));
                background.setBackgroundColor(activity.getResources().getColor(R.color.b1));
                break;
            case 1:
                ActivityHelper.onButtonClick(activity);
                ThemeHelper.saveColor(activity, String.valueOf(activity.getResources().getString(R.color.b2)));
                background.setBackgroundColor(activity.getResources().getColor(R.color.b2));
                break;
            case 2:
                ActivityHelper.onButtonClick(activity);
                ThemeHelper.saveColor(activity, String.valueOf(activity.getResources().getString(R.color.b3)));
                background.setBackgroundColor(activity.getResources().getColor(R.color.b3));
                break;
            case 3:
                ActivityHelper.onButtonClick(activity);
                ThemeHelper.saveColor(activity, String.valueOf(activity.getResources().getString(R.color.b4)));
                background.setBackgroundColor(activity.getResources().getColor(R.color.b4));
                break;
            default:
                ActivityHelper.onButtonClick(activity);
                ThemeHelper.saveColor(activity, String.valueOf(activity.getResources().getString(R.color.b5)));
                background.setBackgroundColor(activity.getResources().getColor(R.color.b5));
                break;

        }
    }
}
