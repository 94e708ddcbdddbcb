/*
 * Loads and shows a Pangle full-screen video ad for a BaseInterstitial. loadInterstitial takes the
 * app id from the ad code and the slot id from the pub id. It sets the GDPR flag in the SDK config
 * from stored consent and initialises TTAdSdk. Only when initialisation succeeds does loadPangleAd
 * request the ad, whose listener stores it, wires its close event to the owner's loadClose and
 * reports success through loadAd. Show acts only once an ad is held.
 */
package com.prilatec.sdk.interstitial;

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
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class InterstitialPangle {
    private TTFullScreenVideoAd mTTFullScreenVideoAd = null;
    private AdEntry adEntry = null;
    private AdOption adOpt = null;
    private BaseInterstitial mInterstitial;
    private ARPMEntry mLabelEntry;
    /**
     * App id passed to TTAdConfig, taken from the entry's ad code.
     */
    private String APP_ID = null;
    /**
     * Slot code id for the ad request, taken from the entry's pub id; it is also logged on load
     * errors.
     */
    private String ZONE_ID = null;

    public String loadInterstitial(BaseInterstitial interstitial, AdEntry adEntry, AdOption adOpt, ARPMEntry labelEntry) {
        String nType = ADS.AD_PANGLE;
        try {
            mInterstitial = interstitial;
            this.adOpt = adOpt;
            this.adEntry = adEntry;
            mLabelEntry = labelEntry;
            APP_ID = adEntry.getAdcode();
            ZONE_ID = adEntry.getPubid();

            // Multi-process support is switched off in the SDK config.
            TTAdConfig.Builder builder =  new TTAdConfig.Builder().appId(APP_ID).supportMultiProcess(false);
            Consent consent = new Consent(mInterstitial.getContext());
            // setGDPR gets 0 only when consent info is in use and the stored GDPR status is UNUSE.
            // Consent info not in use, or any other status, gives 1.
            if (consent.isInfoUse()) {
                if (consent.getGdprConsent() == Consent.GDPRConsentStatus.UNUSE) {
                    builder.setGDPR(0);
                } else {
                    builder.setGDPR(1);
                }
            } else {
                builder.setGDPR(1);
            }


            TTAdSdk.init(mInterstitial.getContext(),
                    builder.build(),
                    new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            LogUtil.write_Log(nType, "init Success : ");
                            // The ad request is made only after init succeeds, so ZONE_ID and
                            // mInterstitial must already be set at this point.
                            loadPangleAd();
                        }

                        @Override
                        public void fail(int code, String msg) {
                            LogUtil.write_Log(nType, "init Fail : [" + code + "][" + msg + "]");
                            // The failure is posted to the current activity's UI thread before
                            // loadFailed is called.
                            mInterstitial.getCurrentActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
                                }
                            });
                        }
                    });
        } catch (Exception e) {
            LogUtil.write_Log(nType, "Exception loadAdview : " + e.getMessage());
            mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
        }
        return nType;
    }

    private void loadPangleAd() {
        // A new TTAdNative is created from the owner's context on each load.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mInterstitial.getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ZONE_ID)
                .build();


        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.write_Log(ADS.AD_PANGLE, "onError : " + ZONE_ID);
                LogUtil.write_Log(ADS.AD_PANGLE, "errorMsg : " + msg);
                // Error code 20001 is reported as TYPE_NOFILL; every other code as TYPE_FAIL.
                if (code == 20001) {
                    mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName());
                } else {
                    mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtil.write_Log(ADS.AD_PANGLE, "onFullScreenVideoAdLoad.");
                mTTFullScreenVideoAd = ad;
                // Only the close event reaches the owner; the other interaction events are just
                // logged.
                mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtil.write_Log(ADS.AD_PANGLE, "onAdShow.");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtil.write_Log(ADS.AD_PANGLE, "onAdVideoBarClick.");
                    }

                    @Override
                    public void onAdClose() {
                        LogUtil.write_Log(ADS.AD_PANGLE, "onAdClose.");
                        mInterstitial.loadClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.write_Log(ADS.AD_PANGLE, "onVideoComplete.");
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtil.write_Log(ADS.AD_PANGLE, "onSkippedVideo.");
                    }
                });
                mInterstitial.nSuccesCode = ADS.AD_PANGLE;
                // The ad is not shown from here; success goes to the owner's loadAd, and showing
                // waits for a Show call.
                mInterstitial.loadAd();
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtil.write_Log(ADS.AD_PANGLE, "onFullScreenVideoCached.");
            }
        });
    }

    /**
     * Does nothing until an ad has loaded. Otherwise it shows the ad on the current activity, then
     * calls showAd and records a label for this network.
     */
    public void Show() {
        if (mTTFullScreenVideoAd != null) {
            mTTFullScreenVideoAd.showFullScreenVideoAd(mInterstitial.getCurrentActivity());
            mInterstitial.showAd();
            mInterstitial.mArpmLabel.labelInInterstitial(mLabelEntry, mInterstitial, ADS.AD_PANGLE);
        }
    }
}
