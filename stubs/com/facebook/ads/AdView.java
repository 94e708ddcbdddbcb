/*
 * Stand-in for Facebook Audience Network (com.facebook.ads; not served by a registry): the banner: a box named "Facebook"; a tap on it
 * reports a click.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final AdSize size;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(this);
            }
        });
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfigBuilder config) {
        listener = config.listener;
        AudienceNetworkAds.answer(this, listener, () -> {
            // BANNER_HEIGHT_50 (width -1) is painted 320 wide here, max(-1, 320); Audience Network
            // stretches that banner across its parent's width.
            standin.AdNetworks.paint(this, "Facebook", 0xFF1877F2, Math.max(size.width, 320), size.height);
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    public class AdViewLoadConfigBuilder {
        AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfigBuilder build() {
            return this;
        }
    }
}
