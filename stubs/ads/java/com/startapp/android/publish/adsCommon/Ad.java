// Stand-in for an ad SDK type: never loads or shows an ad.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
