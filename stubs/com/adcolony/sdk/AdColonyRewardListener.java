/*
 * Stand-in for AdColony (com.adcolony.sdk; not served by a registry): reports the reward of a rewarded ad.
 */
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
