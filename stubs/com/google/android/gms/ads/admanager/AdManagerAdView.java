/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads; not served by a
 * registry): the Ad Manager banner.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public class AdManagerAdView extends BaseAdView {
    public AdManagerAdView(Context context) {
        super(context, "Ad Manager", 0xFF0F9D58);
    }

    /** The stand-in serves the first size. */
    public void setAdSizes(AdSize... adSizes) {
        size = adSizes[0];
    }
}
