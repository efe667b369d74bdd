// Stand-in for an ad SDK type: never loads or shows an ad.
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * One plain view for both banner kinds the screens build: (context, id, size) with loadAd() and
 * a com.facebook.ads.AdListener, and (context) with setAdSize, setAdUnitId, loadAd(request) and an
 * AdListenerAdapter. Never filled, it takes no room.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public AdView(Context context, String placementId, AdSize adSize) {
        this(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd() {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(com.facebook.ads.AdListener listener) {
    }

    public void setAdListener(AdListenerAdapter listener) {
    }
}
