/*
 * Callbacks of a reward ad; each gets the zone id.
 */
package com.prilatec.sdk.reward;

public interface RewardListener {

    void onLoadAd(String zoneId);

    void onShowAd(String zoneId);

    void onFailedAd(String zoneId);

    void onCompleteAd(String zoneId);

    void onOpenAd(String zoneId);

    void onCloseAd(String zoneId);

    void onClickAd(String zoneId);

    void onSkippedAd(String zoneId);
}
