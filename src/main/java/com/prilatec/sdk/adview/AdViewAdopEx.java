/*
 * Shows a house ad whose HTML is carried in the entry's ad code, inside a WebView added to a
 * BaseAdView. loadAdview replaces any earlier WebView, loads the markup with JavaScript and DOM
 * storage on, adds a close button over it and reports success at once. Both views stay hidden
 * until the page finishes loading. Links the page opens go to an external activity, and the close
 * button empties the container and calls loadClose. Markup without the doctype marker is reported
 * as no-fill.
 */
package com.prilatec.sdk.adview;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.R;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;

public class AdViewAdopEx {
    private BaseAdView mAdview;
    private AdEntry adEntry = null;
    private WebView webView;
    private ARPMEntry mLabelEntry;

    public View loadAdview(BaseAdView baseAdView, AdEntry adEntry, ARPMEntry entry) {
        mAdview = baseAdView;
        mLabelEntry = entry;
        this.adEntry = adEntry;
        try {
            // Each call builds a fresh WebView, so the previous one is destroyed first.
            if (webView != null) {
                webView.destroy();
            }
            webView = new WebView(mAdview.getContext());
            String ad_code = adEntry.getAdcode();

            // Only code containing the exact text "<!DOCTYPE html>" is treated as an ad; null or
            // any other text falls to the TYPE_NOFILL branch.
            if (ad_code != null && ad_code.contains("<!DOCTYPE html>")) {

                // Web contents debugging is switched on only when the host app is built
                // debuggable.
                if ((mAdview.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
                webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                webView.setNetworkAvailable(true);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webView.loadDataWithBaseURL(null, ad_code, "text/html;", "UTF-8", null);
                webView.bringToFront();

                final Button setBtn = new Button(mAdview.getContext());
                setBtn.setBackgroundResource(R.drawable.indi_close);

                int dp = 15;
                // Converts 15 dp to pixels for the button's width and height; at a density of 2.0
                // this gives 30 px, and at 3.0 it gives 45.
                int dp2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mAdview.getContext().getResources().getDisplayMetrics());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp2, dp2);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                setBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing every child of the WebView's parent also takes away the close
                        // button, since the button was added to that same parent.
                        if (webView.getParent() != null) {
                            ((ViewGroup) webView.getParent()).removeAllViews();
                        }
                        mAdview.loadClose();
                    }
                });

                // Hidden until the page has finished loading
                setBtn.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        Uri uri = request.getUrl();
                        if ((uri.toString().contains("http://") || uri.toString().contains("https://"))) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mAdview.getCurrentActivity().startActivity(intent);
                        }
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // The button and the page appear together only after loading, so the ad
                        // never shows half-rendered with its close control.
                        setBtn.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.VISIBLE);
                    }
                });

                mAdview.addView(mAdview.setPlaceCenter(webView, this.adEntry));

                // The button is placed only if setPlaceCenter attached the WebView to a parent;
                // without one, the ad shows with no close button.
                if (webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).addView(setBtn, params);
                }
                // Success is reported right after the views are added, before onPageFinished has
                // made them visible.
                mAdview.loadSuccess(this.adEntry);
                mAdview.mArpmLabel.labelInBanner(mLabelEntry, mAdview, ADS.AD_ADOP);
            } else {
                LogUtil.write_Log(ADS.AD_ADOP, "no ad");
                mAdview.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), this.adEntry);
            }
        } catch (Exception e) {
            LogUtil.write_Log(ADS.AD_ADOP, "Exception AdViewAdop loadAdview : " + e.getMessage());
            mAdview.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), this.adEntry);
        }

        return mAdview;
    }

}
