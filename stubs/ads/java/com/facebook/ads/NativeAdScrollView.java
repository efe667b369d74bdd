// Stand-in for an ad SDK type: never loads or shows an ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdScrollView extends View {

    public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type type) {
        super(context);
    }
}
