/*
 * Loads and shows an interstitial through the AdColony library for a BaseInterstitial, which
 * receives every outcome. loadInterstitial stores the caller's objects and builds app options from
 * the stored consent state. It then configures AdColony with the entry's adcode as app ID and
 * pubid as zone ID, and requests an ad. The shared listener keeps the filled ad and tells the
 * BaseInterstitial to show it at once or report it loaded. Show acts only after a fill, and
 * onResume re-requests when no ad is held or the held ad has expired.
 */
package com.prilatec.sdk.interstitial;

import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.userinfo.consent.Consent;

public class InterstitialAdColony {

    private BaseInterstitial mInterstitial;
    private AdColonyInterstitial mInterstitialAdColony;
    private ARPMEntry mLabelEntry;
    private AdEntry adEntry = null;
    private AdOption adOpt = null;

    private String APP_ID = null;
    private String ZONE_ID = null;

    /**
     * Always returns the same fixed string, whatever the outcome. An exception anywhere in setup
     * is reported as a TYPE_FAIL load failure, while fill or no-fill arrives later through the
     * listener.
     */
    public String loadInterstitial(BaseInterstitial aBaseIt, AdEntry aEntry, AdOption aOpt, ARPMEntry aLabelEntry){
        try{
            mInterstitial = aBaseIt;
            adOpt = aOpt;
            adEntry = aEntry;
            mLabelEntry = aLabelEntry;
            APP_ID = aEntry.getAdcode();
            ZONE_ID = aEntry.getPubid();

            final Consent consent = new Consent(mInterstitial.getContext());
            // Consent mapping, traced. If info use is allowed and GDPR consent is UNUSE, the
            // framework is marked not required with consent "1". If info use is allowed with any
            // other status, it is required with "1". If info use is not allowed, it is required
            // with "0".
            boolean GDPR_REQUIRE = true;
            String GDPR_CONSENT = "1";
            if (consent.isInfoUse()) {
                if (consent.getGdprConsent() == Consent.GDPRConsentStatus.UNUSE) {
                    GDPR_REQUIRE = false;
                }
            } else {
                GDPR_CONSENT = "0";
            }

            AdColonyAppOptions appOptions = new AdColonyAppOptions()
                    .setKeepScreenOn(true)
                    .setPrivacyFrameworkRequired(AdColonyAppOptions.GDPR, GDPR_REQUIRE)
                    .setPrivacyConsentString(AdColonyAppOptions.GDPR, GDPR_CONSENT);

            // A null or empty user ID leaves the option unset; the branches differ otherwise only
            // in the log text.
            if (!TextUtils.isEmpty(adOpt.getUserId())) {
                appOptions.setUserID(adOpt.getUserId());
                LogUtil.write_Log(ADS.AD_ADCOLONY, "Use Callback-To-Callback 서버");
            }else{
                LogUtil.write_Log(ADS.AD_ADCOLONY, "Don't Use Callback-To-Callback 서버");
            }

            // Configuration comes before the request so the request carries these options. The
            // same listener instance serves this request and the later re-requests from onResume
            // and onExpiring.
            AdColony.configure(mInterstitial.getCurrentActivity(), appOptions, APP_ID, ZONE_ID);
            AdColony.requestInterstitial(ZONE_ID, listener);
        }catch (Exception e){
            LogUtil.write_Log(ADS.AD_ADCOLONY, "Exception loadInterstitial : "+e.getMessage());
            mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
        }
        return ADS.AD_ADCOLONY;
    }

    /**
     * Does nothing until onRequestFilled has stored an ad. After starting the AdColony display, it
     * notifies the BaseInterstitial and attaches the ARPM label under the fixed string.
     */
    public void Show(){
        if(mInterstitialAdColony != null){
            mInterstitialAdColony.show();
            mInterstitial.showAd();
            mInterstitial.mArpmLabel.labelInInterstitial(mLabelEntry, mInterstitial, ADS.AD_ADCOLONY);
        }
    }

    public void onPause(){}
    public void onResume(){
        // Uses the ZONE_ID stored by the last loadInterstitial and re-requests with the shared
        // listener.
        if (mInterstitialAdColony == null || mInterstitialAdColony.isExpired()) {
            AdColony.requestInterstitial(ZONE_ID, listener);
        }
    }
    public void onDestroy(){
        if (mInterstitialAdColony != null) {
            mInterstitialAdColony.destroy();
        }
    }


    /**
     * Holds no state of its own; every callback writes into or reads the outer fields.
     */
    private AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {
        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            // Keeping the ad is what lets Show, onResume and onDestroy act on it. nSuccesCode is
            // already set when show() or loadAd() runs.
            mInterstitialAdColony = ad;

            mInterstitial.nSuccesCode = ADS.AD_ADCOLONY;
            if(adOpt.isDirect()){
                mInterstitial.show();
            }else{
                mInterstitial.loadAd();
            }
            LogUtil.write_Log(ADS.AD_ADCOLONY, "onRequestFilled");
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            LogUtil.write_Log(ADS.AD_ADCOLONY, "onRequestNotFilled : "+zone.getZoneID());
            mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName());
        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
            LogUtil.write_Log(ADS.AD_ADCOLONY, "onRewardedVideoAdOpened");
        }

        @Override
        public void onExpiring(AdColonyInterstitial ad) {
            // Requests a replacement with this same listener when the held ad is expiring, then
            // reports a close to the BaseInterstitial just as onClosed does.
            if (ZONE_ID != null) {
                AdColony.requestInterstitial(ZONE_ID, this);
            }
            LogUtil.write_Log(ADS.AD_ADCOLONY, "onExpiring");
            mInterstitial.loadClose();
        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            LogUtil.write_Log(ADS.AD_ADCOLONY, "OnClosed");
            mInterstitial.loadClose();
        }
    };

}
