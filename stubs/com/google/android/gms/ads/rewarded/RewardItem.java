/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads; not served by a
 * registry): the reward a rewarded ad grants (the code reads nothing of it).
 */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
