// Stand-in for an ad SDK type: never loads or shows an ad.
package unnamed;

import java.util.List;

public abstract class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    public abstract CharSequence getHeadline();

    public abstract List<NativeAd.Image> getImages();

    public abstract CharSequence getBody();

    public abstract NativeAd.Image getIcon();

    public abstract CharSequence getCallToAction();

    public abstract Double getStarRating();

    public abstract CharSequence getStore();

    public abstract CharSequence getPrice();

    public abstract VideoController getVideoController();
}
