// Stand-in for an ad SDK type: never loads or shows an ad.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
