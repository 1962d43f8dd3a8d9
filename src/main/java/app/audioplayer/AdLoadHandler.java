/*
 * Receives the result of an interstitial load and stores it on the activity that asked for it. A
 * loaded ad goes into that activity's interstitialAd field with an AdDismissCallback attached, and
 * a failed load sets the field to null. The type chooses the activity class: 0 for MainActivity, 1
 * for PlayLaguActivity and any other value for PlayLaguActivity2. SongActionListener creates it
 * with type 0.
 */
package app.audioplayer;

import com.quatatra.laguanakindonesia.MainActivity;
import com.quatatra.laguanakindonesia.PlayLaguActivity;
import com.quatatra.laguanakindonesia.PlayLaguActivity2;

import ads.LoadAdError;
import androidx.appcompat.app.AppCompatActivity;
import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

public final class AdLoadHandler extends InterstitialAdLoadCallback {
    public AdLoadHandler(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * The attached callback gets this handler and a matching type, so dismissing the ad or failing
     * to show it nulls the same field set here. Any type other than 0 or 1 is passed on as 2.
     */
    public void assignAd(InterstitialAd interstitialAd) {
        switch (type) {
            case 0:
                MainActivity instance = (MainActivity)activity;
                instance.interstitialAd = interstitialAd;
                instance.interstitialAd.setFullScreenContentCallback(new AdDismissCallback(this,0));
                break;
            case 1:
                PlayLaguActivity instance2 = (PlayLaguActivity) activity;
                instance2.interstitialAd = interstitialAd;
                instance2.interstitialAd.setFullScreenContentCallback(new AdDismissCallback(this,1));
                break;
            default:
                PlayLaguActivity2 instance3 = (PlayLaguActivity2) activity;
                instance3.interstitialAd = interstitialAd;
                instance3.interstitialAd.setFullScreenContentCallback(new AdDismissCallback(this,2));
                break;
        }

    }

    public final int type;

    @Override
    public void onAdLoaded(Object interstitialAd) {
        // The load callback hands over a plain Object, which is cast to InterstitialAd before it
        // is stored.
        assignAd((InterstitialAd) interstitialAd);
    }

    public final AppCompatActivity activity;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (type) {
            case 0:
                MainActivity instance = (MainActivity)activity;
                instance.interstitialAd = null;
                break;
            case 1:
                PlayLaguActivity instance2 = (PlayLaguActivity) activity;
                instance2.interstitialAd = null;
                break;
            default:
                PlayLaguActivity2 instance3 = (PlayLaguActivity2) activity;
                instance3.interstitialAd = null;
        }
    }
}
