// Stand-in for an ad SDK type: never loads or shows an ad.
package unnamed;

public class AdListenerAdapter {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
