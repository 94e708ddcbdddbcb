/*
 * Stand-in for AdColony (com.adcolony.sdk; not served by a registry): a full-screen ad. Shown, it reports opened (and the reward
 * for a rewarded one); closed when the user closes it (standin.AdNetworks.close()).
 */
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private final boolean rewarded;
    private boolean used;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener, boolean rewarded) {
        this.listener = listener;
        this.rewarded = rewarded;
    }

    public boolean show() {
        if (used) {
            return false;
        }
        used = true;
        standin.AdNetworks.show(() -> {
            listener.onOpened(this);
            if (rewarded && AdColony.rewardListener != null) {
                AdColony.rewardListener.onReward(new AdColonyReward(true));
            }
        }, () -> listener.onClosed(this));
        return true;
    }

    /** The stand-in's ads don't expire. */
    public boolean isExpired() {
        return false;
    }

    public boolean destroy() {
        used = true;
        return true;
    }
}
