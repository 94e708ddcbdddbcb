/*
 * Stand-in for AdColony (com.adcolony.sdk; not served by a registry): the reward of a rewarded ad.
 */
package com.adcolony.sdk;

public class AdColonyReward {
    private final boolean success;

    AdColonyReward(boolean success) {
        this.success = success;
    }

    public boolean success() {
        return success;
    }
}
