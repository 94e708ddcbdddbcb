/*
 * Loads and shows an interstitial through Google Mobile Ads using an Ad Manager request for a
 * BaseInterstitial. loadInterstitial initializes the SDK and applies mute, test device and
 * child-directed settings globally, then loads the ad unit named by the entry's adcode. The load
 * callback keeps the ad, attaches the full-screen callback, and tells the BaseInterstitial to show
 * it or report it loaded; on failure it reports no-fill or failure. GoogleInterstitial holds the
 * ad only between load and display, since it is cleared on showing or on a failed load, so Show
 * acts at most once per load.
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
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import java.util.Arrays;
import java.util.List;

public class InterstitialGoogleAdManager {

    private BaseInterstitial mInterstitial;
    private AdManagerInterstitialAd GoogleInterstitial = null;
    private ARPMEntry mLabelEntry;
    private AdEntry adEntry = null;
    private AdOption adOpt = null;

    /**
     * Returns the fixed string at once. An exception during setup becomes TYPE_FAIL, and load
     * results arrive later through the callback.
     */
    public String loadInterstitial(BaseInterstitial aBaseIt, AdEntry aEntry, AdOption aOpt, ARPMEntry aLabelEntry){

        try{
            mInterstitial = aBaseIt;
            adOpt = aOpt;
            adEntry = aEntry;
            mLabelEntry = aLabelEntry;

            MobileAds.initialize(aBaseIt.getContext());
            // Muting is only ever switched on here, never off, so a muted load leaves the app
            // muted for later loads in the same process.
            if(adOpt.isMute()){
                MobileAds.setAppMuted(true);
            }

            // Each option rebuilds the configuration through toBuilder, so earlier settings carry
            // over. For example, with a test device ID and child-directed both set, the final
            // configuration holds both.
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().build();
            if(!Common.getGgTestDeviceid().isEmpty()){
                // Arrays.asList on a single String yields a one-item list, so exactly one test
                // device ID is registered.
                List<String> testDeviceIds = Arrays.asList(Common.getGgTestDeviceid());
                configuration =
                        configuration.toBuilder().setTestDeviceIds(testDeviceIds).build();
            }

            if (adOpt.isChildDirected()) {
                configuration =
                        configuration.toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build();
            }
            // Set before the load so this request uses it; the setting stays in force for every
            // later request in the process.
            MobileAds.setRequestConfiguration(configuration);

            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

            AdManagerInterstitialAd.load(aBaseIt.getContext(), aEntry.getAdcode(), adRequest,
                    new AdManagerInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                            LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "interstitial AD loaded.");
                            // The content callback is attached before show() or loadAd(), so
                            // display events from a direct show are already received.
                            GoogleInterstitial = interstitialAd;
                            GoogleInterstitial.setFullScreenContentCallback(interstitialListener);
                            mInterstitial.nSuccesCode = ADS.AD_GOOGLE_ADMANAGER;
                            if(adOpt.isDirect()){
                                mInterstitial.show();
                            }else{
                                mInterstitial.loadAd();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "onAdFailedToLoad : "+loadAdError.getCode());
                            // Clearing here stops Show from displaying an ad left over from an
                            // earlier load.
                            GoogleInterstitial = null;
                            if(AdRequest.ERROR_CODE_NO_FILL == loadAdError.getCode()){
                                mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName());
                            }else {
                                mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
                            }

                        }
                    });

        }catch (Exception e){
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "Exception loadInterstitial : "+e.getMessage());
            mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
        }
        return ADS.AD_GOOGLE_ADMANAGER;
    }

    /**
     * Shows on the BaseInterstitial's current activity. The notify and label calls run as soon as
     * the show is requested, not when the display is confirmed.
     */
    public void Show(){
        if(GoogleInterstitial != null){
            GoogleInterstitial.show(mInterstitial.getCurrentActivity());
            mInterstitial.showAd();
            mInterstitial.mArpmLabel.labelInInterstitial(mLabelEntry, mInterstitial, ADS.AD_GOOGLE_ADMANAGER);
        }
    }

    private FullScreenContentCallback interstitialListener = new FullScreenContentCallback() {
        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // A failure to show clears the ad and reports a close to the BaseInterstitial, since
            // the show was already reported.
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "onAdFailedToShowFullScreenContent");
            GoogleInterstitial = null;
            mInterstitial.loadClose();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "onAdShowedFullScreenContent");
            // Cleared once the ad is displayed, so a second Show does nothing until another load
            // succeeds.
            GoogleInterstitial = null;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "onAdDismissedFullScreenContent");
            // Dismissal and a failed show report a close to the BaseInterstitial; impression and
            // show events are just logged.
            mInterstitial.loadClose();
        }

        @Override
        public void onAdImpression() {
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "onAdImpression");
        }
    };
}
