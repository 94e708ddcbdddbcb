/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads; not served by a
 * registry): what its full-screen ads (interstitial, rewarded, rewarded
 * interstitial) share: shown and impression when shown, the reward with them for rewarded ones, and
 * dismissed when the user closes the ad (standin.AdNetworks.close()).
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void showAd(OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback shown = callback;
        standin.AdNetworks.show(() -> {
            shown.onAdShowedFullScreenContent();
            shown.onAdImpression();
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem());
            }
        }, shown::onAdDismissedFullScreenContent);
    }
}
