// Stand-in for an ad SDK type: never loads or shows an ad.
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
