/*
 * Callbacks of a reward interstitial.
 */
package com.prilatec.sdk.rewardinterstitial;

/**
 * Adds skip and complete events to the interstitial set; no callback takes any argument, not even
 * a zone id.
 */
public interface RewardInterstitialListener {

    void onLoadAd();

    void onShowAd();

    void onFailedAd();

    void onCloseAd();

    void onSkipAd();

    void onCompleteAd();
}
