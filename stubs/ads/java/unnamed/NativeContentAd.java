// Stand-in for an ad SDK type: never loads or shows an ad.
package unnamed;

import java.util.List;

public abstract class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public abstract CharSequence getHeadline();

    public abstract List<NativeAd.Image> getImages();

    public abstract CharSequence getBody();

    public abstract NativeAd.Image getLogo();

    public abstract CharSequence getCallToAction();

    public abstract CharSequence getAdvertiser();
}
