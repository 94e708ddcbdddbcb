/*
 * Loads and shows a Google Mobile Ads interstitial for a BaseInterstitial, and turns the SDK's
 * callbacks into calls on it. loadInterstitial stores the caller's objects and configures the
 * Mobile Ads SDK with mute, test-device and child-directed settings. It then starts an
 * asynchronous load whose callback either keeps the ad and reports success, or reports a no-fill
 * or a generic failure. Show acts only while a loaded ad is held in GoogleInterstitial. The
 * full-screen callback clears that field once the ad is shown or fails to show, so later Show
 * calls do nothing until another load succeeds.
 */
package com.prilatec.sdk.interstitial;

import androidx.annotation.NonNull;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.Common;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Arrays;
import java.util.List;

public class InterstitialGoogleAdMob {
    /**
     * Holds the loaded ad from onAdLoaded until it is shown or fails to show; null means nothing
     * is ready.
     */
    private InterstitialAd GoogleInterstitial = null;
    private AdEntry adEntry = null;
    private AdOption adOpt = null;
    private BaseInterstitial mInterstitial;
    private ARPMEntry mLabelEntry;

    /**
     * Attached to each loaded ad in onAdLoaded; dismissal and show failure both end with loadClose
     * on the owner, and show failure also drops the ad.
     */
    private FullScreenContentCallback interstitialListener = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            loggingMessage("onAdClosed");
            mInterstitial.loadClose();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            loggingMessage("The ad failed to show");
            GoogleInterstitial = null;
            mInterstitial.loadClose();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Clearing here stops Show from presenting an ad the SDK has already displayed.
            GoogleInterstitial = null;
            loggingMessage("onAdShowedFullScreenContent");
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            loggingMessage("onAdImpression");
        }
    };


    /**
     * Returns the network id at once; the outcome arrives later through callbacks on interstitial.
     * Any exception thrown while configuring or starting the load is reported as TYPE_FAIL, and
     * the same id is still returned.
     */
    public String loadInterstitial(BaseInterstitial interstitial, AdEntry adEntry, AdOption adOpt, ARPMEntry labelEntry) {
        String nType = ADS.AD_GOOGLE_ADMOB;
        try {
            mInterstitial = interstitial;
            this.adOpt = adOpt;
            this.adEntry = adEntry;
            mLabelEntry = labelEntry;
            MobileAds.initialize(interstitial.getContext());
            if (this.adOpt.isMute())
                MobileAds.setAppMuted(true);

            RequestConfiguration.Builder requestConfiguration = new RequestConfiguration.Builder();
            // Test device ids are set only when Common supplies a non-empty id, which is wrapped
            // as a one-element list.
            if(!Common.getGgTestDeviceid().isEmpty()){
                List<String> testDeviceIds = Arrays.asList(Common.getGgTestDeviceid());
                requestConfiguration.setTestDeviceIds(testDeviceIds);
            }
            if(this.adOpt.isChildDirected())
                requestConfiguration.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);

            // The request configuration is applied to the SDK as a whole before the request is
            // built.
            MobileAds.setRequestConfiguration(requestConfiguration.build());

            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(interstitial.getContext(), adEntry.getAdcode(),
                    adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            loggingMessage("interstitial AD loaded.");
                            GoogleInterstitial = interstitialAd;
                            GoogleInterstitial.setFullScreenContentCallback(interstitialListener);
                            // Marks this network as the source of the loaded ad before the owner
                            // is notified.
                            mInterstitial.nSuccesCode = nType;
                            // With the direct option the ad is shown as soon as it loads;
                            // otherwise the owner's loadAd is called instead of show.
                            if (InterstitialGoogleAdMob.this.adOpt.isDirect()) {
                                mInterstitial.show();
                            } else {
                                mInterstitial.loadAd();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            loggingMessage("onAdFailedToLoad : " + loadAdError.getCode());
                            GoogleInterstitial = null;
                            // ERROR_CODE_NO_FILL is reported as TYPE_NOFILL; every other load
                            // error code becomes TYPE_FAIL.
                            if(AdRequest.ERROR_CODE_NO_FILL == loadAdError.getCode()) {
                                mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName());
                            } else {
                                mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
                            }
                        }
                    });

        } catch (Exception e) {
            loggingMessage("Exception loadInterstitial : " + e.getMessage());
            mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
        }
        return nType;
    }

    /**
     * Presents the held ad on the owner's current activity, then calls showAd and records a label
     * for this network; does nothing if no ad is held.
     */
    public void Show() {
        if (GoogleInterstitial != null) {
            GoogleInterstitial.show(mInterstitial.getCurrentActivity());
            mInterstitial.showAd();
            mInterstitial.mArpmLabel.labelInInterstitial(mLabelEntry, mInterstitial, ADS.AD_GOOGLE_ADMOB);
        }
    }

    private void loggingMessage(String msg) {
        LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, msg);
    }
}
