/*
 * Stand-in for AdColony (com.adcolony.sdk; not served by a registry): the banner's callbacks.
 */
package com.adcolony.sdk;

public abstract class AdColonyAdViewListener {
    public abstract void onRequestFilled(AdColonyAdView ad);

    public void onRequestNotFilled(AdColonyZone zone) {
    }

    public void onOpened(AdColonyAdView ad) {
    }

    public void onClosed(AdColonyAdView ad) {
    }

    public void onLeftApplication(AdColonyAdView ad) {
    }

    public void onClicked(AdColonyAdView ad) {
    }
}
