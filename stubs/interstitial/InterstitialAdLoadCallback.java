// Stand-in for the ads SDK's interstitial load callback.
package interstitial;

import ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    /**
     * Takes an Object here, where the SDK passes an InterstitialAd.
     */
    public void onAdLoaded(Object interstitialAd) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
