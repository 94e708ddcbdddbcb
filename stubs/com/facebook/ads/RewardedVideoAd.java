/*
 * Stand-in for Facebook Audience Network (com.facebook.ads; not served by a registry): the rewarded video. Shown, it reports the impression
 * and the completed video; closed when the user closes it (standin.AdNetworks.close()).
 */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoAdLoadConfigBuilder config) {
        listener = config.listener;
        AudienceNetworkAds.answer(this, listener, () -> {
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        RewardedVideoAdListener shown = listener;
        standin.AdNetworks.show(() -> {
            shown.onLoggingImpression(this);
            shown.onRewardedVideoCompleted();
        }, shown::onRewardedVideoClosed);
        return true;
    }

    public void destroy() {
        loaded = false;
    }

    public class RewardedVideoAdLoadConfigBuilder {
        RewardedVideoAdListener listener;

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedVideoAdLoadConfigBuilder withRewardData(RewardData rewardData) {
            // The reward data is dropped here; Audience Network passes the user and currency on
            // for server-side reward validation.
            return this;
        }

        public RewardedVideoAdLoadConfigBuilder build() {
            return this;
        }
    }
}
