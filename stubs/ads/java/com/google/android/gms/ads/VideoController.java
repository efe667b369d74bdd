// Stand-in for an ad SDK type: never loads or shows an ad.
package com.google.android.gms.ads;

public class VideoController {

    public static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }
}
