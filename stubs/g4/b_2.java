// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback.
package g4;

import x3.l_2;

public abstract class b_2 {
    public void onAdLoaded(a_2 interstitialAd) {
    }

    public void onAdFailedToLoad(l_2 loadAdError) {
    }
}
