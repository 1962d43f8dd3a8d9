// Stand-in for the ads SDK's interstitial ad: a load reports a loaded ad on the main thread, and
// showing it reports shown, then dismissed (there is no full-screen ad to look at here).
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequest;
import ads.FullScreenContentCallback;

public final class InterstitialAd {
    public final String adUnitId;
    public FullScreenContentCallback fullScreenContentCallback;

    public InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignores the context and request and never calls onAdFailedToLoad. The SDK's load fetches an
     * ad over the network and can report a failure instead.
     */
    public static void load(Context context, final String adUnitId, AdRequest request,
                            final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new InterstitialAd(adUnitId));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
