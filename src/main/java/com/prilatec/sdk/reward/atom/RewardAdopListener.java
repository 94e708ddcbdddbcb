package com.prilatec.sdk.reward.atom;

/**
* Atom Reward Listener Interface
*
* onLoadAd() - If you are on AD LOAD.
* onClickAd() - If you are on AD CLICK ACTION.
* onCloseAd() - If you are on AD CLOSE ACTION.
* onShowAd() - If you are on AD SHOW.
* onCompleteAd() - If you are on AD COMPLETE.
* onSkippedAd() - If you are on AD SKIPPED
* onFailedAd() - If you are on ERROR.
**/
public interface RewardAdopListener {

    void onLoadAd();
    void onClickAd();
    void onCloseAd();
    void onOpenAd();
    void onShowAd();
    void onCompleteAd();
    void onSkippedAd();
    void onFailedAd();

}
