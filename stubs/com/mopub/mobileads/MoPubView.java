/*
 * Stand-in for MoPub (com.mopub; discontinued, not served by a registry): the banner: a box named "MoPub"; a tap on it reports a
 * click.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.widget.TextView;

/**
 * When standin.AdNetworks.load succeeds, the view is painted as a MoPub banner 320 wide and as
 * tall as the size's height, and the listener hears loaded; otherwise it hears NO_FILL. Taps
 * report clicks.
 */
public class MoPubView extends TextView {
    private BannerAdListener listener;
    private MoPubAdSize size = MoPubAdSize.HEIGHT_50;

    public MoPubView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClicked(this);
            }
        });
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(MoPubAdSize size) {
        this.size = size;
    }

    public void loadAd() {
        standin.AdNetworks.load("mopub", () -> {
            standin.AdNetworks.paint(this, "MoPub", 0xFF8E44AD, 320, size.height);
            if (listener != null) {
                listener.onBannerLoaded(this);
            }
        }, () -> {
            if (listener != null) {
                listener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    public enum MoPubAdSize {
        HEIGHT_50(50), HEIGHT_90(90), HEIGHT_250(250);

        final int height;

        MoPubAdSize(int height) {
            this.height = height;
        }
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }
}
