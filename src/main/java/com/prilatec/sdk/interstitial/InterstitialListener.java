/*
 * Callbacks of an interstitial's load, show, load failure and close.
 */
package com.prilatec.sdk.interstitial;

public interface InterstitialListener {

    void onLoadAd();

    void onShowAd();

    void onFailedAd();

    void onCloseAd();
}
