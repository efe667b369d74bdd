// Stand-in for an ad SDK type: never loads or shows an ad.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
    }

    public void loadAds(NativeAd.MediaCacheFlag cacheFlag) {
    }
}
