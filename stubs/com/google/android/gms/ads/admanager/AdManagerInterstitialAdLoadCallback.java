/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads; not served by a
 * registry): the Ad Manager interstitial's load callback.
 */
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AdManagerInterstitialAdLoadCallback extends AdLoadCallback<AdManagerInterstitialAd> {
}
