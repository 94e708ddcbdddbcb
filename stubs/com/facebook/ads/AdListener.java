/*
 * Stand-in for Facebook Audience Network (com.facebook.ads; not served by a registry): the callbacks every ad reports to.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
