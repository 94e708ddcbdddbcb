/*
 * Shows the end card after the reward video: either an HTML card in a WebView or a downloaded
 * image, chosen by the entry's getEty() value. For "tem" the WebView loads getEt() as HTML and
 * hands every navigation to an external ACTION_VIEW intent. For an empty value or "img" it
 * downloads getRe() on a worker thread, joins it, then shows the bitmap with a click-through URL
 * built by parseClickUrl. Both the exit button and a failed image download go through
 * onBackPressed, which reports completion and close to the static listener; that listener must be
 * set before launch.
 */
package com.prilatec.sdk.reward.atom;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.R;
import com.prilatec.sdk.defined.ADS;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

public class RewardAdopCard extends Activity {

    /**
     * Static and shared; set through setRewardAdopListener and called without checks by the close
     * and click paths.
     */
    private static RewardAdopListener mRewardAdopListener;
    /**
     * Values of getEty() that select the card type; an empty getEty() is treated like
     * END_CARD_IMAGE.
     */
    public static final String END_CARD_IMAGE = "img";
    public static final String END_CARD_HTML = "tem";
    private ImageView adopCardMainImage;
    private ImageView adopCardLogoImage;
    private ImageView adopCardExitBtn;
    /**
     * Static, so the download thread and the click listeners read the entry this onCreate stored.
     */
    private static RewardAdopEntry rewardAdopEntry;
    private WebView webView;
    private WebSettings webSettings;
    /**
     * Written by the download thread and read after join(); the join makes that write visible on
     * the main thread.
     */
    private Bitmap mainImgBitmap = null;
    public static Context mContext;

    @Override
    public void onBackPressed() {
        // Every close path reports onCompleteAd before onCloseAd, including the path taken when
        // the image could not be loaded.
        finish();
        mRewardAdopListener.onCompleteAd();
        mRewardAdopListener.onCloseAd();
    }

    @Override
    protected void onDestroy() {
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adop_card);
        if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        mContext = RewardAdopCard.this;

        LogUtil.write_Log(ADS.AD_ADOP_REWARD, "Reward End Card loaded.");
        rewardAdopEntry = (RewardAdopEntry) getIntent().getSerializableExtra("adcode");

        LogUtil.write_Log(ADS.AD_ADOP_REWARD, " rewardAdopEntry.getEty(): " + rewardAdopEntry.getEty());
        LogUtil.write_Log(ADS.AD_ADOP_REWARD, " rewardAdopEntry.getEt(): " + rewardAdopEntry.getEt());
        LogUtil.write_Log(ADS.AD_ADOP_REWARD, " rewardAdopEntry.getRe(): " + rewardAdopEntry.getRe());

        String htmlStr = rewardAdopEntry.getEt();
        webView = (WebView) findViewById(R.id.webView);
        // Only "tem" uses the WebView, with JavaScript enabled and getEt() loaded as UTF-8 HTML;
        // other types hide it.
        if (END_CARD_HTML.equals(rewardAdopEntry.getEty())) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadData(htmlStr, "text/html", "UTF-8");

            // Returning true stops the WebView from loading the link itself. The link opens as an
            // ACTION_VIEW intent with the BROWSABLE category and the component and selector
            // cleared, so only activities that declare themselves browsable can receive it.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtil.write_Log(ADS.AD_ADOP_REWARD, "landing Url ActivityNotFoundException : " + e.toString());
                    }
                    LogUtil.write_Log(ADS.AD_ADOP_REWARD, "landing Url = " + url);
                    return true;
                }

                // Android 7.0 (API 24) and later call this overload; older versions call the
                // String one above.
                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtil.write_Log(ADS.AD_ADOP_REWARD, "landing getUrl ActivityNotFoundException : " + e.toString());
                    }
                    LogUtil.write_Log(ADS.AD_ADOP_REWARD, "landing getUrl = " + request.getUrl());
                    return true;
                }
            });
            webView.bringToFront();
            webView.setVisibility(View.VISIBLE);
            LogUtil.write_Log(ADS.AD_ADOP_REWARD, "webView.setVisibility(View.VISIBLE);");

        } else {
            webView.setVisibility(View.GONE);
        }

        adopCardExitBtn = findViewById(R.id.adopCardExitBtn);
        // Raised above the WebView so the exit button stays tappable over HTML content.
        adopCardExitBtn.bringToFront();
        adopCardExitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        adopCardMainImage = findViewById(R.id.adopCardMainImage);
        LogUtil.write_Log(ADS.AD_ADOP_REWARD, "TextUtils.isEmpty(rewardAdopEntry.getEty()) : " + TextUtils.isEmpty(rewardAdopEntry.getEty()));
        if (TextUtils.isEmpty(rewardAdopEntry.getEty()) || END_CARD_IMAGE.equals(rewardAdopEntry.getEty())) {
            // The download runs on its own thread because Android forbids network access on the
            // main thread.
            Thread mThread = new Thread() {
                @Override
                public void run() {
                    try {
                        URL url = new URL(rewardAdopEntry.getRe());

                        InputStream is = null;
                        HttpURLConnection conn = null;
                        HttpsURLConnection sConn = null;
                        // Picks the connection type by checking for the "https" scheme and
                        // then the substring "http" anywhere in the URL; with neither, run
                        // returns, the bitmap stays null and the card closes.
                        if ("https".equals(url.getProtocol())) {
                            try {
                                sConn = (HttpsURLConnection) url.openConnection();
                                // Connection attempts give up after 5000 ms, and the IOException
                                // leaves the bitmap null.
                                sConn.setConnectTimeout(5000);
                                sConn.setReadTimeout(5000);
                                sConn.setDoInput(true);
                                sConn.connect();
                                is = sConn.getInputStream();
                                // decodeStream returns null for data it cannot decode, which also
                                // leads to closing the card.
                                mainImgBitmap = BitmapFactory.decodeStream(is);
                            } catch (IOException e) {
                                LogUtil.write_Log(ADS.AD_ADOP_REWARD, "RewardAdopCard mainImage(https) IOException : " + e.toString());
                            } finally {
                                // If close throws here, the outer catch-all logs the stack trace
                                // and the thread ends.
                                if (is != null)
                                    is.close();
                                if (sConn != null)
                                    sConn.disconnect();
                            }
                        } else if (rewardAdopEntry.getRe().contains("http")) {
                            try {
                                conn = (HttpURLConnection) url.openConnection();
                                conn.setConnectTimeout(5000);
                                conn.setReadTimeout(5000);
                                conn.setDoInput(true);
                                conn.connect();
                                is = conn.getInputStream();
                                mainImgBitmap = BitmapFactory.decodeStream(is);
                            } catch (IOException e) {
                                LogUtil.write_Log(ADS.AD_ADOP_REWARD, "RewardAdopCard mainImage(http) IOException : " + e.toString());
                            } finally {
                                if (is != null)
                                    is.close();
                                if (conn != null)
                                    conn.disconnect();
                            }
                        } else {
                            return;
                        }
                    } catch (MalformedURLException e) {
                        LogUtil.write_Log(ADS.AD_ADOP_REWARD, "RewardAdopCard mainImage MalformedURLException : " + e.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // Waits for the end card image download before showing it
            mThread.start();
            try {
                // Blocks onCreate until the download ends, so the image is set or the card is
                // closed before the layout first appears.
                mThread.join();
                if (mainImgBitmap == null) {
                    onBackPressed();
                } else {

                    adopCardMainImage.setImageBitmap(mainImgBitmap);

                }
            } catch (InterruptedException e) {
                LogUtil.write_Log(ADS.AD_ADOP_REWARD, "RewardAdopCard mainImage InterruptedException : " + e.toString());
                onBackPressed();
            } catch (Exception e) {
                LogUtil.write_Log(ADS.AD_ADOP_REWARD, "RewardAdopCard mainImage Exception : " + e.toString());
                onBackPressed();
            }
            // A tap opens the tracking URL from parseClickUrl in a viewer and then reports
            // onClickAd.
            adopCardMainImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(parseClickUrl(rewardAdopEntry)));
                    startActivity(intent);
                    mRewardAdopListener.onClickAd();
                }
            });

            // The logo is shown only in image mode and opens a fixed page.
            adopCardLogoImage = (ImageView) findViewById(R.id.adopCardLogoImage);
            adopCardLogoImage.bringToFront();
            adopCardLogoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example"));
                    startActivity(intent);
                }
            });
            adopCardLogoImage.setVisibility(View.VISIBLE);
            LogUtil.write_Log(ADS.AD_ADOP_REWARD, "adopCardLogoImage.setVisibility(View.VISIBLE); ");
        } else {
            adopCardMainImage.setVisibility(View.GONE);
            LogUtil.write_Log(ADS.AD_ADOP_REWARD, " adopCardMainImage.setVisibility(View.GONE) ");
        }
    }

    public static void setRewardAdopListener(RewardAdopListener rewardAdopListener) {
        mRewardAdopListener = rewardAdopListener;
    }

    /**
     * Builds the click URL by inserting the entry's fields, in order, into the template; only
     * getClk() is URL-encoded, and it fills the last parameter r, so "a b&c" becomes "a+b%26c". If
     * encoding throws, enc_tr stays null and String.format writes "null".
     */
    private static String parseClickUrl(RewardAdopEntry rewardAdopEntry) {
        String enc_tr = null;
        try {
            enc_tr = URLEncoder.encode(rewardAdopEntry.getClk(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.write_Log(ADS.AD_ADOP_REWARD, "Vendor Atom Reward parseClickUrl : " + e.toString());
        }
        // The fourteen %s placeholders match the fourteen arguments below one for one, and adt is
        // always video.
        String url1 = "https://dsp.vendor.example/serving/c?u=%s&g=%s&c=%s&cm=%s&ta=%s&i=%s&ig=%s&ar=%s&tp=%s&pa=%s&pf=%s&pp=%s&adt=video&rg=%s&r=%s";

        return String.format(url1, rewardAdopEntry.getUi(), rewardAdopEntry.getGi(), rewardAdopEntry.getCi(), rewardAdopEntry.getCmi(), rewardAdopEntry.getTi(), rewardAdopEntry.getIi(), rewardAdopEntry.getIgi(), rewardAdopEntry.getArea_idx(), rewardAdopEntry.getTp(), rewardAdopEntry.getTar_price_agency(), rewardAdopEntry.getTar_price_fee(), rewardAdopEntry.getTar_price_adop(), rewardAdopEntry.getTr(), enc_tr);
    }
}
