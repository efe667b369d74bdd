// Stand-in for an ad SDK type: never loads or shows an ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain banner view. Never filled, it takes no room.
 */
public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setVisibility(GONE);
    }

    public void loadAd() {
    }

    public void setAdListener(AdListener listener) {
    }
}
