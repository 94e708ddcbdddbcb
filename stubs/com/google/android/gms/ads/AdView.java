/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads; not served by a
 * registry): the AdMob banner.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context, "AdMob", 0xFF4285F4);
    }

    public void setAdSize(AdSize adSize) {
        size = adSize;
    }
}
