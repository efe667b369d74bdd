// Stand-in for an ad SDK type: never loads or shows an ad.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public abstract class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    public abstract NativeAd.Image getIcon();

    public abstract Double getStarRating();

    public abstract CharSequence getStore();

    public abstract CharSequence getPrice();

    public abstract VideoController getVideoController();
}
