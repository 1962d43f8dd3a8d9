// Stand-in for the ads SDK's full-screen ad callback.
package ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}

    /**
     * Takes no argument here, unlike the SDK's version, which receives an AdError.
     */
    public void onAdFailedToShowFullScreenContent() {}

    public void onAdShowedFullScreenContent() {}
}
