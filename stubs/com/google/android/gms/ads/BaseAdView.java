/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads; not served by a
 * registry): what its banners (AdView, AdManagerAdView) share. A banner is
 * a solid box with the network's name; a tap on it reports a click.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public abstract class BaseAdView extends TextView {
    private final String network;
    private final int color;
    private AdListener listener = new AdListener() {
    };
    protected AdSize size = AdSize.BANNER;

    protected BaseAdView(Context context, String network, int color) {
        super(context);
        this.network = network;
        this.color = color;
        setOnClickListener(v -> listener.onAdClicked());
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        standin.AdNetworks.load("google", () -> {
            standin.AdNetworks.paint(this, network, color, size.width, size.height);
            listener.onAdLoaded();
        }, () -> listener.onAdFailedToLoad(
                new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")));
    }

    public void pause() {
    }

    public void resume() {
    }

    /** No callback reaches the code after this. */
    public void destroy() {
        listener = new AdListener() {
        };
    }
}
