/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads; not served by a
 * registry): the SDK's entry point. Its ads load and fail as standin.AdNetworks says; loads fail
 * (no fill) while the system property standin.google.failLoads is "true".
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }

    public static void setAppMuted(boolean muted) {
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }

    /** Answers a load: loaded, or no fill while the stand-in is set to fail. */
    public static void answer(Runnable loaded, AdLoadCallback<?> callback) {
        standin.AdNetworks.load("google", loaded, () -> callback.onAdFailedToLoad(
                new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")));
    }
}
