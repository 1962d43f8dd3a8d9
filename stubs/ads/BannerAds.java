// Stand-in for the banner ad helper: puts a plain "Ad" banner into the container, no network.
package ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class BannerAds {

    public static void load(String adUnitId, FrameLayout container, Activity activity) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setTag(adUnitId);
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(Color.LTGRAY);
        container.removeAllViews();
        container.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 120));
    }
}
