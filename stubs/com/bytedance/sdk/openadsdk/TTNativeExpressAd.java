/*
 * Stand-in for Pangle (com.bytedance.sdk.openadsdk, the 3.x API; not served by a registry): a banner. Rendered, it is a box named
 * "Pangle" at the slot's size; a tap on it reports a click.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final TextView view;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = new TextView(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, 1);
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        standin.AdNetworks.post(() -> {
            standin.AdNetworks.paint(view, "Pangle", 0xFF111111, (int) slot.width, (int) slot.height);
            if (listener != null) {
                listener.onRenderSuccess(view, slot.width, slot.height);
                listener.onAdShow(view, 1);
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
