// Stand-in for an ad SDK type: never loads or shows an ad.
package com.google.android.gms.ads.formats;

public abstract class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public abstract NativeAd.Image getLogo();

    public abstract CharSequence getAdvertiser();
}
