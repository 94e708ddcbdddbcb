/*
 * Stand-in for Facebook Audience Network (com.facebook.ads; not served by a registry): the user and currency a rewarded video reports to the
 * server (no server verifies it here).
 */
package com.facebook.ads;

public class RewardData {
    public RewardData(String userId, String currency) {
    }
}
