/*
 * Displays HTML passed in the "adopAdCode" intent extra as a full-screen, portrait, title-less
 * interstitial. onCreate builds a black RelativeLayout holding a CustomWebView centered at 90% of
 * the screen width and loads the HTML into it as base64 data. It also exposes an "adop" JavaScript
 * object whose closeBtnClick finishes the activity; when it is gone, the interstitial that showed
 * it reports the close. Any exception during setup is only logged.
 */
package com.prilatec.sdk.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.prilatec.sdk.CustomWebView;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.defined.ADS;

import java.nio.charset.Charset;

public class InterstitialAdopActivity extends Activity {

    private WebView webView;
    // the interstitial that showed this ad, told when the ad closes
    static BaseInterstitial mInterstitial;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        if (mInterstitial != null) {
            mInterstitial.loadClose();
            mInterstitial = null;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {

        // Window feature, flags and orientation are set before super.onCreate and before any
        // content is added, since requestWindowFeature must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                   WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        try {

            String adCode = getIntent().getStringExtra("adopAdCode");
            RelativeLayout rl = new RelativeLayout(this);
            rl.setBackgroundColor(Color.BLACK);
            RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            webView = new CustomWebView(this);


            // A scale of 1, together with wide viewport and overview mode, lets the page zoom out
            // to fit its layout width instead of rendering at default zoom.
            webView.setInitialScale(1);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);

            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);

            // SINGLE_COLUMN is used from KitKat on; earlier releases get NORMAL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            } else {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }

            webView.setScrollbarFadingEnabled(false);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            // The HTML is encoded as UTF-8 bytes, then base64, and declared as base64. This keeps
            // characters such as '#' or '%' in the markup from being read as URL syntax by
            // loadData.
            String base64Data = Base64.encodeToString(adCode.getBytes(Charset.forName("UTF-8")), Base64.DEFAULT);
            webView.loadData(base64Data, "text/html; charset=utf-8", "base64");

            // Width is 90% of the display width in pixels, truncated to int. For example, 1080 px
            // gives 972.0, so the view is 972 px wide; the height wraps the content.
            double width = metrics.widthPixels * 0.9;
            RelativeLayout.LayoutParams wvLayoutParams = new RelativeLayout.LayoutParams((int) width, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Centered on both axes inside the full-screen black layout, which leaves a black
            // border beside the page.
            wvLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            wvLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            wvLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            wvLayoutParams.setMargins(0, 0, 0, 0);

            webView.setLayoutParams(wvLayoutParams);
            rl.addView(webView);
            // Lets the ad page close this activity from JavaScript via adop.closeBtnClick()
            webView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void closeBtnClick() {
                    finish();
                }
            }, "adop");
            // rlLayoutParams match the parent on both axes, so the black background covers the
            // whole window.
            setContentView(rl,rlLayoutParams);

        }catch (Exception e){
            LogUtil.write_Log(ADS.AD_ADOP, "Exception Adop Interstitial onCreate : "+e.getMessage());
        }
    }
}
