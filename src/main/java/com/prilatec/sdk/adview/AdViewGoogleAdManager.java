/*
 * Loads one Google Ad Manager banner into a BaseAdView host and reports what happens to it back to
 * that host. loadAdview stores the host, ad entry and label entry in fields, builds the
 * AdManagerAdView, sets the global request configuration and starts an asynchronous load. When the
 * SDK calls back, the AdViewListener field reads those same fields. On success it attaches the
 * banner to the host, on failure it maps the error to a no-fill or fail log type, and it forwards
 * clicks and closes. onPause, onResume and onDestroy pass the host's lifecycle on to the banner
 * and do nothing before loadAdview has created it.
 */
package com.prilatec.sdk.adview;

import android.graphics.Color;
import android.view.View;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.Common;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.Arrays;
import java.util.List;

public class AdViewGoogleAdManager {


    /**
     * Created anew by each loadAdview call and read by the listener's onAdLoaded; it stays null
     * until then, which the lifecycle methods check.
     */
    private AdManagerAdView GoogleAdView = null;
    private BaseAdView mAdview;
    private ARPMEntry mLabelEntry;
    private AdEntry adEntry;

    /**
     * Returns the banner as soon as the load has started, before any ad has arrived; the listener
     * adds it to the host later. If setup throws, the host has already been told of a failure and
     * the returned view may be null or only partly configured.
     */
    public View loadAdview(BaseAdView adview, AdEntry adEntry, ARPMEntry mLabelEntry) {

        this.mAdview = adview;
        this.mLabelEntry = mLabelEntry;
        this.adEntry = adEntry;

        try {
            // Runs on every load, so the SDK is initialized with the host's context before the
            // view is built.
            MobileAds.initialize(mAdview.getContext());

            // Create the banner view.
            if (GoogleAdView != null) {
                GoogleAdView.destroy();
            }
            GoogleAdView = new AdManagerAdView(mAdview.getContext());
            GoogleAdView.setAdUnitId(adEntry.getAdcode());

            // Maps the entry's size string to a fixed size: "320x100" gives LARGE_BANNER,
            // "300x250" gives MEDIUM_RECTANGLE, and any other value, such as "320x50", falls back
            // to BANNER. A null size string throws here and ends in the catch's fail report.
            if (adEntry.getbSize().equals("320x100")) GoogleAdView.setAdSizes(AdSize.LARGE_BANNER);
            else if (adEntry.getbSize().equals("300x250"))
                GoogleAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
            else GoogleAdView.setAdSizes(AdSize.BANNER);


            // The listener is attached before loadAd, so every callback from this load reaches it.
            GoogleAdView.setAdListener(AdViewListener);

            RequestConfiguration.Builder requestBuilder = new RequestConfiguration.Builder();

            // An empty test-device id skips this setting; otherwise the single id is wrapped in a
            // one-element list.
            if (!Common.getGgTestDeviceid().isEmpty()) {
                //테스트 reuqest에 사용할 adv id 설정
                List<String> testDeviceIds = Arrays.asList(Common.getGgTestDeviceid());
                requestBuilder.setTestDeviceIds(testDeviceIds);
            }

            if (adview.adOpt.isChildDirected()) {

                requestBuilder.setTagForChildDirectedTreatment(
                        RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);
            }

            RequestConfiguration configuration = requestBuilder.build();
            // The configuration is set on MobileAds as a whole, not on this view, and it is set
            // before loadAd so this request already uses it.
            MobileAds.setRequestConfiguration(configuration);

            // Create an ad request.
            AdManagerAdRequest.Builder adRequest = new AdManagerAdRequest.Builder();
            // Start loading the ad in the background.
            GoogleAdView.loadAd(adRequest.build());

        } catch (Exception e) {
            // Any exception during setup is logged and reported to the host as a plain fail, never
            // as no fill.
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "Exception loadAdview : " + e.getMessage());
            this.mAdview.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), this.adEntry);
        }

        return GoogleAdView;
    }

    //광고시작 후 처리
    private AdListener AdViewListener = new AdListener() {

        @Override
        public void onAdLoaded() {
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "banner AD loaded.");

            // setPlaceCenter wraps the banner using the entry before it is added. Success is
            // reported and the label drawn only after the view is in the host.
            mAdview.addView(mAdview.setPlaceCenter(GoogleAdView, adEntry));

            mAdview.setBackgroundColor(Color.TRANSPARENT);
            mAdview.loadSuccess(adEntry);

            //labelinaAd
            mAdview.mArpmLabel.labelInBanner(mLabelEntry, mAdview, ADS.AD_GOOGLE_ADMANAGER);

        }

        @Override
        public void onAdFailedToLoad(LoadAdError errorCode) {

            // Codes 0 to 3 get a readable prefix for the log and any other code gets an empty
            // prefix; for example, code 3 logs "No fill 3".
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

            LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "onAdFailedToLoad : " + errorCodeName + errorCode.getCode());

            // Only code 3 counts as no fill for the host; codes 0, 1 and 2 and any unknown code
            // are reported as plain failures.
            if (mAdview != null) {

                // 3 : no fill
                if (3 == errorCode.getCode()) {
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
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "onAdOpened");

        }

        @Override
        public void onAdClosed() {
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "onAdClosed");
            if (mAdview != null) {
                // Closing the full-screen overlay is forwarded to the host as loadClose; opening
                // it is only logged.
                mAdview.loadClose();
            }
        }

        @Override
        public void onAdClicked() {
            // Code to be executed when an ad is clicked.
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "onAdClicked");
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

    /**
     * Releases the banner; the field stays set after this call.
     */
    public void onDestroy() {
        if (GoogleAdView != null) {
            GoogleAdView.destroy();
        }
    }
}
