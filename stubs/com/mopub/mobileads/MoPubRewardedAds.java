/*
 * Stand-in for MoPub (com.mopub; discontinued, not served by a registry): the rewarded ads, kept per ad unit. Shown, an ad reports
 * started and completed with its reward; closed when the user closes it (standin.AdNetworks.close()).
 */
package com.mopub.mobileads;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import standin.AdNetworks;

public class MoPubRewardedAds {
    private static final Set<String> loaded = new HashSet<>();
    private static MoPubRewardedAdListener listener;

    public static void setRewardedAdListener(MoPubRewardedAdListener rewardedAdListener) {
        listener = rewardedAdListener;
    }

    public static void loadRewardedAd(String adUnitId) {
        AdNetworks.load("mopub", () -> {
            loaded.add(adUnitId);
            listener.onRewardedAdLoadSuccess(adUnitId);
        }, () -> listener.onRewardedAdLoadFailure(adUnitId, MoPubErrorCode.NO_FILL));
    }

    public static boolean hasRewardedAd(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    public static void showRewardedAd(String adUnitId) {
        MoPubRewardedAdListener shown = listener;
        if (!loaded.remove(adUnitId)) {
            AdNetworks.post(() -> shown.onRewardedAdShowError(adUnitId, MoPubErrorCode.AD_SHOW_ERROR));
            return;
        }
        AdNetworks.show(() -> {
            shown.onRewardedAdStarted(adUnitId);
            shown.onRewardedAdCompleted(Collections.singleton(adUnitId), new MoPubReward(true));
        }, () -> shown.onRewardedAdClosed(adUnitId));
    }
}
