/*
 * Clears the activity's interstitialAd field when a full-screen ad is dismissed or fails to show,
 * so that ad object is not kept for another show. The type picks the activity class: 0 is
 * MainActivity, 1 is PlayLaguActivity and any other value is PlayLaguActivity2. It must match the
 * type of the AdLoadHandler passed as owner, whose activity field is cast to that class.
 */
package app.audioplayer;

import com.quatatra.laguanakindonesia.MainActivity;
import com.quatatra.laguanakindonesia.PlayLaguActivity;
import com.quatatra.laguanakindonesia.PlayLaguActivity2;

import ads.FullScreenContentCallback;
import interstitial.InterstitialAdLoadCallback;

public final class AdDismissCallback extends FullScreenContentCallback {
    public AdDismissCallback(InterstitialAdLoadCallback owner, int type) {
        this.type = type;
        this.owner = owner;
    }
    @Override
    public void onAdDismissedFullScreenContent() {
        // Both callbacks run this same switch. Afterwards, a null check on interstitialAd, such as
        // the one in SongActionListener, finds no ad until a new load stores one.
        switch (type) {
            case 0:
                AdLoadHandler mainInstance = (AdLoadHandler)owner;
                ((MainActivity)mainInstance.activity).interstitialAd = null;
                break;
            case 1:
                AdLoadHandler instance = (AdLoadHandler)owner;
                ((PlayLaguActivity)instance.activity).interstitialAd = null;
                break;
            default:
                AdLoadHandler instance2 = (AdLoadHandler)owner;
                ((PlayLaguActivity2)instance2.activity).interstitialAd = null;
                break;
        }

    }

    /**
     * Declared as the base callback type, but both methods cast it to AdLoadHandler, so any other
     * owner throws ClassCastException.
     */
    public final InterstitialAdLoadCallback owner;
    public final int type;

    @Override
    public void onAdFailedToShowFullScreenContent() {
        switch (type) {
            case 0:
                AdLoadHandler mainInstance = (AdLoadHandler)owner;
                ((MainActivity)mainInstance.activity).interstitialAd = null;
                break;
            case 1:
                AdLoadHandler instance = (AdLoadHandler)owner;
                ((PlayLaguActivity)instance.activity).interstitialAd = null;
                break;
            default:
                AdLoadHandler instance2 = (AdLoadHandler)owner;
                ((PlayLaguActivity2)instance2.activity).interstitialAd = null;
                break;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() { }
}
