/*
 * Stand-in for Facebook Audience Network (com.facebook.ads; not served by a registry): the ad settings.
 */
package com.facebook.ads;

public class AdSettings {
    public static void setMixedAudience(boolean mixed) {
    }
}
