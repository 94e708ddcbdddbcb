/*
 * Stand-in for Pangle (com.bytedance.sdk.openadsdk, the 3.x API; not served by a registry): a rewarded video. Shown, it reports shown,
 * the video complete and the verified reward; closed when the user closes it
 * (standin.AdNetworks.close()).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener shown = listener;
        standin.AdNetworks.show(() -> {
            shown.onAdShow();
            shown.onVideoComplete();
            shown.onRewardVerify(true, 10, "coins");
        }, shown::onAdClose);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
