// Stand-in for an ad SDK type: never loads or shows an ad.
package unnamed;

import android.content.Context;

public class AdLoader {

    private AdLoader() {
    }

    public void loadAd(AdRequest request) {
    }

    public static class Builder {

        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListenerAdapter listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
