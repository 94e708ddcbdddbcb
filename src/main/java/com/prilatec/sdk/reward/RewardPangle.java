/*
 * Loads one rewarded video through the TTAdSdk library and relays its events to a BaseReward.
 * loadReward saves its arguments, takes the app id from the entry's adcode and the slot id from
 * its pubid, sets a GDPR flag from Consent and starts SDK init. Init success calls loadPangleAd
 * and init failure reports loadFailed. The load listener keeps the ad and wires its events to the
 * BaseReward, and Show can play it only after that.
 */
package com.prilatec.sdk.reward;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.userinfo.consent.Consent;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardPangle {
    /**
     * Stays null until onRewardVideoAdLoad assigns it, so Show does nothing before a successful
     * load.
     */
    private TTRewardVideoAd mTTRewardVideoAd = null;

    private BaseReward mReward;
    private AdEntry adEntry = null;
    private AdOption adOpt = null;
    private ARPMEntry mLabelEntry;

    private String APP_ID = null;
    /**
     * Slot id from the entry's pubid, read later by loadPangleAd once the init callback has fired.
     */
    private String ZONE_ID = null;
    private static final String ADN = ADS.AD_PANGLE;

    /**
     * Returns ADN at once whatever happens; load results arrive later through BaseReward
     * callbacks. The fields are set first because those asynchronous callbacks read them.
     */
    public String loadReward(final BaseReward reward, final AdEntry adinfo, final AdOption adOpt, ARPMEntry arpmlabel) {
        try {
            this.mReward = reward;
            this.adOpt = adOpt;
            this.adEntry = adinfo;
            this.mLabelEntry = arpmlabel;

            APP_ID = adinfo.getAdcode();
            ZONE_ID = adinfo.getPubid();

            //initialize
            TTAdConfig.Builder config = new TTAdConfig.Builder()
                    .appId(APP_ID)
                    .supportMultiProcess(false);

            Consent consent = new Consent(this.mReward.getContext());
            // setGDPR(0) is used only when info use is on and the status is UNUSE; both other
            // cases give 1, e.g. isInfoUse false gives 1 whatever the status.
            if (consent.isInfoUse()) {
                if (consent.getGdprConsent() == Consent.GDPRConsentStatus.UNUSE) {
                    config.setGDPR(0);
                } else {
                    config.setGDPR(1);
                }
            } else {
                config.setGDPR(1);
            }

            // Init runs asynchronously, and the ad request is made only from success, so
            // loadPangleAd never runs before the SDK is initialized.
            TTAdSdk.init(this.mReward.getContext(), config.build(), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    LogUtil.write_Log(ADN, "init Success : ");
                    loadPangleAd();
                }

                @Override
                public void fail(int i, String s) {
                    LogUtil.write_Log(ADN, "init Fail : [" + i + "][" + s + "]");
                    // Init failure is posted to the current activity's UI thread, whereas the load
                    // listener below calls loadFailed directly.
                    mReward.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(),adinfo);
                        }
                    });
                }
            });

        } catch (Exception e) {
            // Any exception during setup or the init call is reported synchronously as TYPE_FAIL
            // with the adinfo argument.
            LogUtil.write_Log(ADN, "Exception loadAdview : "+e.getMessage());
            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(),adinfo);
        }

        return ADN;
    }

    private void loadPangleAd(){
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mReward.getContext());

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ZONE_ID)
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.write_Log(ADN, "onError : " + ZONE_ID);
                LogUtil.write_Log(ADN, "errorMsg : " + errorMsg);

                // 20001 ( 콘텐츠 없음 )
                if(code == 20001){
                    // Error code 20001 becomes TYPE_NOFILL and every other code TYPE_FAIL, both
                    // with the stored adEntry.
                    mReward.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(),adEntry);
                }else {
                    mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(),adEntry);
                }


            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtil.write_Log(ADN, "onRewardVideoAdLoad.");
                // The ad is stored and its interaction listener attached before loadAd reports the
                // load, so the ad is ready once the reward hears of it.
                mTTRewardVideoAd = ad;
                mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtil.write_Log(ADN, "onAdShow.");
                        mReward.loadOpened(adEntry);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtil.write_Log(ADN, "onAdVideoBarClick.");
                        mReward.loadClicked(adEntry);
                    }

                    @Override
                    public void onAdClose() {
                        LogUtil.write_Log(ADN, "onAdClose.");
                        mReward.loadClosed(adEntry);
                    }

                    @Override
                    public void onVideoComplete() {
                        // Completion alone fires nothing on the reward; loadCompleted waits for
                        // onRewardVerify.
                        LogUtil.write_Log(ADN, "onVideoComplete.");
                    }

                    @Override
                    public void onVideoError() {
                        LogUtil.write_Log(ADN, "onVideoError.");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        LogUtil.write_Log(ADN, "onRewardVerify.");
                        // Only a verified reward calls loadCompleted; a false rewardVerify is just
                        // logged.
                        if (rewardVerify) {
                            mReward.loadCompleted(adEntry);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtil.write_Log(ADN, "onSkippedVideo.");
                        mReward.loadSkipped(adEntry);
                    }
                });
                // Records ADN on the reward before loadAd reports a successful load.
                mReward.nSuccesCode = ADN;
                mReward.loadAd(adEntry);
            }

            @Override
            public void onRewardVideoCached() {
                LogUtil.write_Log(ADN, "onRewardVideoCached.");
            }
        });
    }

    /**
     * Plays the stored ad on the current activity, then reports showAd and passes the label entry
     * to labelInReward.
     */
    public void Show(){
        if(mTTRewardVideoAd != null){
            mTTRewardVideoAd.showRewardVideoAd(mReward.getCurrentActivity());
            mReward.showAd(adEntry);
            mReward.mArpmLabel.labelInReward(mLabelEntry,mReward, ADN);
        }
    }

}
