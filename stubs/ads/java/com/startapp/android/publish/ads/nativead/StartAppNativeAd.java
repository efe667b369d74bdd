// Stand-in for an ad SDK type: never loads or shows an ad.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd {

    public StartAppNativeAd(Context context) {
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return new ArrayList<>();
    }

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
    }
}
