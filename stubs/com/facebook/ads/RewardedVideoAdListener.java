/*
 * Stand-in for Facebook Audience Network (com.facebook.ads; not served by a registry): the rewarded video's callbacks.
 */
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
