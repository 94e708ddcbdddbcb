/*
 * Stand-in for MoPub (com.mopub; discontinued, not served by a registry): the interstitial. Shown, it reports shown; dismissed when the
 * user closes it (standin.AdNetworks.close()).
 */
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {
    private InterstitialAdListener listener;
    private boolean ready;

    /**
     * This stub ignores the activity and the ad unit id.
     */
    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        standin.AdNetworks.load("mopub", () -> {
            ready = true;
            listener.onInterstitialLoaded(this);
        }, () -> listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL));
    }

    public boolean show() {
        if (!ready) {
            return false;
        }
        ready = false;
        standin.AdNetworks.show(() -> listener.onInterstitialShown(this), () -> listener.onInterstitialDismissed(this));
        return true;
    }

    public void destroy() {
        ready = false;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        /**
         * This stub never calls onInterstitialClicked, while MoPub calls it when the user taps the
         * ad.
         */
        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
