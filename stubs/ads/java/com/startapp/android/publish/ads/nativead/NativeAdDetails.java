// Stand-in for an ad SDK type: never loads or shows an ad.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

public interface NativeAdDetails {
    void sendImpression(Context context);

    Bitmap getImageBitmap();

    String getTitle();
}
