/*
 * Stand-in for MoPub (com.mopub; discontinued, not served by a registry): the reward of a rewarded ad.
 */
package com.mopub.common;

public class MoPubReward {
    private final boolean successful;

    public MoPubReward(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
