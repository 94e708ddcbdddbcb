/*
 * Requests and shows an AdColony rewarded interstitial for a BaseReward. loadReward stores the
 * caller's state, sets GDPR and user-id options, configures AdColony and requests an ad. The
 * interstitial listener and the reward listener then turn AdColony callbacks into BaseReward calls
 * such as loadAd, loadFailed, loadCompleted and loadClosed. Show plays the filled ad, and onResume
 * requests a new one when none is held or the held one has expired. A static flag marks an ad as
 * on screen and blocks new loads in every instance until it is cleared.
 */
package com.prilatec.sdk.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.userinfo.consent.Consent;

/**
 * adcolony 광고 요청 및 광고 생성 클래스
 */


public class RewardAdColony {
    private static String SucessCode = ADS.AD_ADCOLONY;

    private Activity mActivity;
    /**
     * Static, so every RewardAdColony shares it. Show sets it, and it is cleared on close, on
     * expiry while showing, or when show returns false.
     */
    private static boolean isAdShowing = false;
    private BaseReward mReward;
    private AdColonyInterstitial mRewardAdColony;
    private AdColonyAdOptions adOptions;
    private String APP_ID = null;
    private String ZONE_ID = null;

    private AdEntry adEntry = null;
    private ARPMEntry mLabelEntry = null;
    private AdOption adOpt = null;

    public RewardAdColony() {
        ;
    }

    private AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {

        @Override
        public void onClicked(AdColonyInterstitial ad) {
            LogUtil.write_Log(SucessCode, "onClicked");
            mReward.loadClicked(adEntry);
        }

        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            // The filled ad is kept for Show. With the direct option it is shown right away
            // instead of being reported as loaded.
            mRewardAdColony = ad;
            mReward.nSuccesCode = SucessCode;
            if (adOpt.isDirect()) {
                mReward.show();
            } else {
                mReward.loadAd(adEntry);
            }
            LogUtil.write_Log(SucessCode, "onRequestFilled");
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            LogUtil.write_Log(SucessCode, "onRequestNotFilled : " + zone.getZoneID());
            mReward.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), adEntry);
        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
            LogUtil.write_Log(SucessCode, "onRewardedVideoAdOpened");

            mReward.loadOpened(adEntry);
        }

        @Override
        public void onExpiring(AdColonyInterstitial ad) {
            // A fresh request is made on expiry so an ad stays available. If the flag says an ad
            // was on screen, the flag is cleared and a close is reported.
            if (ZONE_ID != null)
                AdColony.requestInterstitial(ZONE_ID, this, adOptions);
            LogUtil.write_Log(SucessCode, "onExpiring");
            if (isAdShowing) {
                isAdShowing = false;
                mReward.loadClosed(adEntry);
            }
        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            LogUtil.write_Log(SucessCode, "OnClosed");
            isAdShowing = false;
            mReward.loadClosed(adEntry);
        }

    };

    public String loadReward(final BaseReward view, final AdEntry mAdEntry, final AdOption opt, ARPMEntry entry) {
        mActivity = view.getCurrentActivity();
        mReward = view;
        adOpt = opt;
        adEntry = mAdEntry;
        mLabelEntry = entry;
        try {
            LogUtil.write_Log(SucessCode, "isAdShowing : " + isAdShowing);
            // While an ad is on screen, the load fails at once through the catch block below with
            // TYPE_FAIL, and the success code is still returned.
            if (isAdShowing) {
                throw new Exception("AdColony Ads Showing");
            }

            // The entry's adcode is used as the AdColony app id and its pubid as the zone id.
            APP_ID = mAdEntry.getAdcode();
            ZONE_ID = mAdEntry.getPubid();


            LogUtil.write_Log(SucessCode, "APP_ID : " + APP_ID);
            LogUtil.write_Log(SucessCode, "ZONE_ID : " + ZONE_ID);

            /**
             * Consent SDK를 사용하는 경우 경우 아래 코드를 사용합니다.
             */
            Consent mConsent = new Consent(view.getContext());
            String gdprConsent;
            boolean gdprRequired;
            // GDPR values: with info use on, consent is "1" and GDPR is required unless the status
            // is UNUSE. With info use off, consent is "0" and required is true.
            if(mConsent.isInfoUse()) {
                gdprConsent = "1";
                if(mConsent.getGdprConsent() == Consent.GDPRConsentStatus.UNUSE) {
                    gdprRequired = false;
                }else {
                    gdprRequired = true;
                }
            }else {
                gdprRequired = true;
                gdprConsent = "0";
            }

            AdColonyAppOptions globalOptions = new AdColonyAppOptions()
                    .setKeepScreenOn(true)
                    .setPrivacyFrameworkRequired("GDPR", gdprRequired)
                    .setPrivacyConsentString("GDPR", gdprConsent)
                    ;


            // A non-empty user id is set on the app options. An empty or null one is left out.
            if (!TextUtils.isEmpty(opt.getUserId())) {
                globalOptions.setUserID(opt.getUserId());
                LogUtil.write_Log(SucessCode, "Use Callback-To-Callback 서버");
            } else
                LogUtil.write_Log(SucessCode, "Don't Use Callback-To-Callback 서버");


            AdColony.configure(mActivity, globalOptions, APP_ID, ZONE_ID);

            AdColony.setRewardListener(new AdColonyRewardListener() {

                @Override
                public void onReward(AdColonyReward ad) {
                    LogUtil.write_Log(SucessCode, "AdColony onReward " + "리워드 ");
                    // A successful reward is reported as a completion, and any other as a skip.
                    if (ad.success()) {
                        LogUtil.write_Log(SucessCode, "OnCompleted");
                        mReward.loadCompleted(adEntry);
                    } else {
                        LogUtil.write_Log(SucessCode, "OnSkipped");
                        mReward.loadSkipped(adEntry);
                    }
                }
            });
            AdColony.requestInterstitial(ZONE_ID, listener, adOptions);


        } catch (Exception e) {
            LogUtil.write_Log(SucessCode, "Exception loadReward : " + e.getMessage());
            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }

        return SucessCode;
    }


    public void onPause() {
    }

    public void onResume() {
        if (mRewardAdColony == null || mRewardAdColony.isExpired()) {
            AdColony.requestInterstitial(ZONE_ID, listener, adOptions);
        }
    }

    public void onDestroy() {
        if (mRewardAdColony != null) {
            mRewardAdColony.destroy();
        }
    }

    public void Show() {
        // The flag is raised before show so that a load arriving in the meantime is refused. It is
        // lowered again if show returns false, and then no show event or label is sent.
        if (mRewardAdColony != null) {
            isAdShowing = true;
            LogUtil.write_Log(SucessCode, "isAdShowing Show: " + isAdShowing);
            if (!mRewardAdColony.show()) {
                isAdShowing = false;
                LogUtil.write_Log(SucessCode, "Show failed");
                return;
            }

            mReward.showAd(adEntry);
            mReward.mArpmLabel.labelInReward(mLabelEntry, mReward, SucessCode);
        }
    }
}
