// Stand-in for an ad SDK type: never loads or shows an ad.
package com.google.android.gms.ads;

public class VideoOptions {

    private VideoOptions() {
    }

    public static class Builder {

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
