/*
 * Stand-in for Facebook Audience Network (com.facebook.ads; not served by a registry): the interstitial's callbacks.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
