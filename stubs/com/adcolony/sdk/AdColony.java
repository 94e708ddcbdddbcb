/*
 * Stand-in for AdColony (com.adcolony.sdk; not served by a registry): the SDK's entry point. A zone
 * loads once configure has named it; requests fail (not filled) while the system property
 * standin.adcolony.failLoads is "true". Ads requested with options are rewarded ones: shown,
 * they report the reward to the listener setRewardListener gave.
 */
package com.adcolony.sdk;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import standin.AdNetworks;

public class AdColony {
    private static final Set<String> zones = new HashSet<>();
    static AdColonyRewardListener rewardListener;
    private static Activity activity;

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        AdColony.activity = activity;
        zones.addAll(Arrays.asList(zoneIds));
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size) {
        AdNetworks.load("adcolony", !zones.contains(zoneId), () -> {
            AdColonyAdView view = new AdColonyAdView(activity, listener, size);
            listener.onRequestFilled(view);
        }, () -> listener.onRequestNotFilled(new AdColonyZone(zoneId)));
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        return request(zoneId, listener, false);
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        return request(zoneId, listener, true);
    }

    private static boolean request(String zoneId, AdColonyInterstitialListener listener, boolean rewarded) {
        AdNetworks.load("adcolony", !zones.contains(zoneId),
                () -> listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener, rewarded)),
                () -> listener.onRequestNotFilled(new AdColonyZone(zoneId)));
        return true;
    }
}
