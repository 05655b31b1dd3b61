// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback.
package x3;

public abstract class k_2 {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(a_2 adError) {
    }
}
