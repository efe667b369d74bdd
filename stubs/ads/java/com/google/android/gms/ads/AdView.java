// Stand-in for an ad SDK type: never loads or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain banner view. Never filled, it takes no room.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }
}
