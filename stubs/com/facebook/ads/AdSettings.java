/*
 * Stand-in for Facebook Audience Network (com.facebook.ads; not served by a registry): the ad settings.
 */
package com.facebook.ads;

public class AdSettings {
    static boolean mixedAudience;

    public static void setMixedAudience(boolean mixed) {
        mixedAudience = mixed;
    }
}
