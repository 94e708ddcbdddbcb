/*
 * What BaseReward hands on to the strategy the server chose (WaterFallReward or BiddingReward):
 * each network adapter's events, with the entry that loaded or failed.
 */
package com.prilatec.sdk.reward;

import com.prilatec.sdk.AdEntry;

interface BridgeRewardListener {

    void loadAd(AdEntry adEntry);

    void showAd();

    void loadCompleted();

    void loadOpened();

    void loadClosed();

    void loadClicked();

    void loadSkipped();

    void loadFailed(String type, AdEntry adEntry);
}
