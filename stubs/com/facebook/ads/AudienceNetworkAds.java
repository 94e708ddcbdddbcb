/*
 * Stand-in for Facebook Audience Network (com.facebook.ads; not served by a registry): the SDK's entry point.
 * Loads fail (NO_FILL, 1001) while the system property standin.facebook.failLoads is "true".
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }

    /** Answers a load: loaded, or no fill while the stand-in is set to fail. */
    static void answer(Ad ad, AdListener listener, Runnable loaded) {
        standin.AdNetworks.load("facebook", loaded, () -> listener.onError(ad, AdError.NO_FILL));
    }
}
