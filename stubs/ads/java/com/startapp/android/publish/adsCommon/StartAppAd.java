// Stand-in for an ad SDK type: never loads or shows an ad.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public static void showAd(Context context) {
    }
}
