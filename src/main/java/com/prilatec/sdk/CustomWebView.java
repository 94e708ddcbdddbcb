/*
 * The WebView the Adop HTML interstitial shows its markup in.
 */
package com.prilatec.sdk;

import android.content.Context;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }
}
