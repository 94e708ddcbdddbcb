/*
 * Stand-in for Pangle (com.bytedance.sdk.openadsdk, the 3.x API; not served by a registry): a full-screen video. Shown, it reports
 * shown and the video complete; closed when the user closes it (standin.AdNetworks.close()).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        FullScreenVideoAdInteractionListener shown = listener;
        standin.AdNetworks.show(() -> {
            shown.onAdShow();
            shown.onVideoComplete();
        }, shown::onAdClose);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
