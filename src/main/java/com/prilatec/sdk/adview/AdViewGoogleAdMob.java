/*
 * Loads one AdMob banner into a BaseAdView host, following the same steps as the Ad Manager loader
 * but with an AdView that takes a single AdSize. loadAdview saves the host, ad entry and label
 * entry, sets the global request configuration and starts an asynchronous load. The listener uses
 * those saved fields when the SDK answers: it adds the banner on success, maps errors to no fill
 * or fail, and forwards clicks and closes. Pause, resume and destroy reach the banner only once it
 * exists. getAdSize derives an anchored adaptive banner size from the width of the host's
 * container or of the display.
 */
package com.prilatec.sdk.adview;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.Common;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.List;

public class AdViewGoogleAdMob {


    /**
     * Built by loadAdview and read by the listener and the lifecycle methods; null before the
     * first load.
     */
    private AdView GoogleAdView = null;

    private BaseAdView mAdview;
    private AdEntry adEntry = null;
    private ARPMEntry mLabelEntry;

    /**
     * Returns the view right after loading starts, before any ad is shown; the listener adds it to
     * the host later. After a setup exception the host has already received a fail, and the return
     * value may be null.
     */
    public View loadAdview(BaseAdView adview, AdEntry adEntry, ARPMEntry mLabelEntry) {

        mAdview = adview;
        this.adEntry = adEntry;
        this.mLabelEntry = mLabelEntry;

        try {

            // Initialization runs on every load, before the view is created with the host's
            // context.
            MobileAds.initialize(mAdview.getContext());

            // Create the banner view.
            GoogleAdView = new AdView(mAdview.getContext());
            GoogleAdView.setAdUnitId(adEntry.getAdcode());

            // "320x100" selects LARGE_BANNER, "300x250" selects MEDIUM_RECTANGLE, and anything
            // else, for example "468x60", selects BANNER. A null size string throws and is
            // reported as a fail.
            if (adEntry.getbSize().equals("320x100")) GoogleAdView.setAdSize(AdSize.LARGE_BANNER);
            else if (adEntry.getbSize().equals("300x250")) GoogleAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            else GoogleAdView.setAdSize(AdSize.BANNER);


            // The listener is set before loadAd, so no callback from this request is lost.
            GoogleAdView.setAdListener(AdViewListener);

            RequestConfiguration.Builder requestBuilder = new RequestConfiguration.Builder();
            // The test-device setting is applied only for a non-empty id, which is passed as a
            // one-element list.
            if(!Common.getGgTestDeviceid().isEmpty() ){

                //테스트 reuqest에 사용할 adv id 설정
                List<String> testDeviceIds = Arrays.asList(Common.getGgTestDeviceid());
                requestBuilder.setTestDeviceIds(testDeviceIds);
            }

            if(adview.adOpt.isChildDirected()) {

                requestBuilder.setTagForChildDirectedTreatment(
                        RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);
            }

            RequestConfiguration configuration = requestBuilder.build();
            // Applied to MobileAds globally and before loadAd, so this request and later ones use
            // the test-device and child-directed settings.
            MobileAds.setRequestConfiguration(configuration);


            // Create an ad request.
            AdRequest.Builder adRequest = new AdRequest.Builder();
            // Start loading the ad in the background.
            GoogleAdView.loadAd(adRequest.build());

        } catch (Exception e) {
            // Setup exceptions are logged and always reported as a plain fail.
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "Exception loadAdview : " + e.getMessage());
            this.mAdview.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), this.adEntry);
        }

        return GoogleAdView;
    }

    //광고시작 후 처리
    private AdListener AdViewListener = new AdListener() {

        @Override
        public void onAdLoaded() {
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "banner AD loaded.");

            // The centred wrapper goes into the host first; success and the label follow only
            // after the banner is attached.
            mAdview.addView(mAdview.setPlaceCenter(GoogleAdView, adEntry));
            mAdview.setBackgroundColor(Color.TRANSPARENT);
            mAdview.loadSuccess(adEntry);

            //labelinaAd
            mAdview.mArpmLabel.labelInBanner(mLabelEntry, mAdview, ADS.AD_GOOGLE_ADMOB);

        }

        @Override
        public void onAdFailedToLoad(LoadAdError errorCode) {

            // The numeric code is logged with a readable prefix for 0 to 3 and an empty prefix
            // otherwise; code 2, for example, logs "Network Error 2".
            int errorCodeNum = errorCode.getCode();

            String errorCodeName;

            switch (errorCodeNum) {
                case 0:
                    errorCodeName ="Internal error ";
                    break;
                case 1:
                    errorCodeName ="Invalid request ";
                    break;
                case 2:
                    errorCodeName ="Network Error ";
                    break;
                case 3:
                    errorCodeName ="No fill ";
                    break;
                default:
                    errorCodeName ="";
                    break;
            }

            LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "onAdFailedToLoad : " + errorCodeName + errorCode.getCode());

            if (mAdview != null) {

                // 3 : no fill
                if (3 == errorCodeNum) {
                    mAdview.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), adEntry);
                } else {
                    mAdview.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
                }
            }
        }

        @Override
        public void onAdOpened() {
            // Code to be executed when an ad opens an overlay that
            // covers the screen.
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "onAdOpened");
        }

        @Override
        public void onAdClosed() {
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "onAdClosed");
            if (mAdview != null) {
                // Only closing is forwarded; opening the overlay is just logged.
                mAdview.loadClose();
            }
        }

        @Override
        public void onAdClicked() {
            // Code to be executed when an ad is clicked.
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "onAdClicked");
            if (mAdview != null) {

                mAdview.loadClicked(adEntry);
            }
        }

    };

    public void onPause() {
        if (GoogleAdView != null) {
            GoogleAdView.pause();
        }
    }

    public void onResume() {
        if (GoogleAdView != null) {
            GoogleAdView.resume();
        }
    }

    public void onDestroy() {
        // Releases the banner; the field is not cleared.
        if (GoogleAdView != null) {
            GoogleAdView.destroy();
        }
    }


    /**
     * Converts a pixel width to density-independent pixels and asks the SDK for an anchored
     * adaptive size for the current orientation. It reads the display metrics from the host's
     * current activity.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = mAdview.getCurrentActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = 0;

        // With no parent the full display width is used; otherwise the parent's current width is
        // used, which is 0 if the parent has not been laid out yet.
        View adContainerView = (View) mAdview.getParent();

        if (adContainerView == null) {
            adWidthPixels = outMetrics.widthPixels;
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "display widthPixels = " + adWidthPixels);
        } else {
            adWidthPixels = adContainerView.getWidth();
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "targetView widthPixels = " + adWidthPixels);
        }

        // Truncates toward zero; for example, 1080 px at density 2.75 gives (int)(1080 / 2.75) =
        // 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "getAdSize = " + adWidth);
        LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "getAdSize density = " + density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                mAdview.getCurrentActivity(), adWidth);
    }
}
