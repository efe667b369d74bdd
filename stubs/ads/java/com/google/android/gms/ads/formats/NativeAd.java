// Stand-in for an ad SDK type: never loads or shows an ad.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * What both native ad kinds give: the parts the screens show.
 */
public abstract class NativeAd {

    public abstract CharSequence getHeadline();

    public abstract List<NativeAd.Image> getImages();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
