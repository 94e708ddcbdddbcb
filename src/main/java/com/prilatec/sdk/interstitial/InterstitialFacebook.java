/*
 * Loads and shows an interstitial through the Facebook Audience Network library for a
 * BaseInterstitial. loadInterstitial initializes the library, sets the mixed-audience flag from
 * the child-directed option, and starts a load for the placement in the entry's adcode with the
 * listener attached. The listener sets the success string and either shows at once or reports
 * loaded, maps errors to no-fill or failure, and reports dismissal as a close. Show works once an
 * ad object exists and also notifies and labels the BaseInterstitial.
 */
package com.prilatec.sdk.interstitial;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialFacebook {

    private BaseInterstitial mInterstitial;
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    private ARPMEntry mLabelEntry;
    private AdOption adOpt = null;

    /**
     * Returns the fixed string at once. Load results arrive only through the listener, or as a
     * TYPE_FAIL failure for exceptions thrown during setup.
     */
    public String loadInterstitial(BaseInterstitial aBaseIt, AdEntry aEntry, AdOption aOpt, ARPMEntry aLabelEntry){


        mInterstitial = aBaseIt;
        adOpt = aOpt;
        mLabelEntry = aLabelEntry; // labeling

        try{
            AudienceNetworkAds.initialize(aBaseIt.getContext());
            AdSettings.setMixedAudience(adOpt.isChildDirected());
            facebookInterstitial  = new InterstitialAd(aBaseIt.getContext(), aEntry.getAdcode());
            InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = facebookInterstitial.buildLoadAdConfig();
            loadAdConfig.withAdListener(listener);
            facebookInterstitial .loadAd(loadAdConfig.build());

        }catch (Exception e){
            LogUtil.write_Log(ADS.AD_FACEBOOK, "Exception loadInterstitial : "+e.getMessage());
            mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
        }
        return ADS.AD_FACEBOOK;
    }

    public void Show(){
        // facebookInterstitial is assigned as soon as loading starts, not when it finishes, so
        // this null check alone does not prove an ad has loaded.
        if(facebookInterstitial != null){
            facebookInterstitial.show();
            mInterstitial.showAd();
            mInterstitial.mArpmLabel.labelInInterstitial(mLabelEntry, mInterstitial, ADS.AD_FACEBOOK);
        }
    }

    InterstitialAdListener listener = new InterstitialAdListener(){

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            LogUtil.write_Log(ADS.AD_FACEBOOK, "Facebook Interstitial Displayed");
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            LogUtil.write_Log(ADS.AD_FACEBOOK, "Facebook Interstitial Dismissed");
            mInterstitial.loadClose();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            LogUtil.write_Log(ADS.AD_FACEBOOK, "onError : "+adError.getErrorMessage());
            // Only the library's no-fill code becomes TYPE_NOFILL; every other error code becomes
            // TYPE_FAIL.
            if(adError.getErrorCode() == AdError.NO_FILL.getErrorCode()){
                mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName());
            }else{
                mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            LogUtil.write_Log(ADS.AD_FACEBOOK, "interstitial AD loaded.");
            mInterstitial.nSuccesCode = ADS.AD_FACEBOOK;
            // isDirect chooses between showing right away and only reporting a successful load, so
            // the caller can call Show later.
            if(adOpt.isDirect()){
                mInterstitial.show();
            }else{
                mInterstitial.loadAd();
            }
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }
    };

}
