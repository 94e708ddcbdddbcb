/*
 * Stand-in for AdColony (com.adcolony.sdk; not served by a registry): the banner: a box named "AdColony"; a tap on it reports a
 * click.
 */
package com.adcolony.sdk;

import android.content.Context;
import android.widget.TextView;

public class AdColonyAdView extends TextView {
    AdColonyAdView(Context context, AdColonyAdViewListener listener, AdColonyAdSize size) {
        super(context);
        standin.AdNetworks.paint(this, "AdColony", 0xFFF26522, size.width, size.height);
        setOnClickListener(v -> listener.onClicked(this));
    }

    public boolean destroy() {
        setOnClickListener(null);
        return true;
    }
}
