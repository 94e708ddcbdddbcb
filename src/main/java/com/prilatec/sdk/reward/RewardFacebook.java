/*
 * Loads and shows an Audience Network rewarded video for a BaseReward. loadReward initializes the
 * SDK, applies the child-directed option, and loads an ad whose listener turns each callback into
 * a BaseReward call. Depending on the direct option, a fill is either shown at once or reported as
 * loaded. Show plays the ad only once it has loaded, and onDestroy releases it.
 */
package com.prilatec.sdk.reward;

import android.text.TextUtils;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * 리워드 Meta 광고 요청 및 광고 생성 클래스
 */


public class RewardFacebook {
    private static String SucessCode = ADS.AD_FACEBOOK;

    private BaseReward mReward;
    private RewardedVideoAd mFacebookReward;

    private AdOption adOpt = null;
    private AdEntry adEntry = null;
    private ARPMEntry mLabelEntry;

    public RewardFacebook() {
    }

    /**
     * Set when the video completes. On close it decides whether a skip is reported before the
     * close.
     */
    private boolean isComplete = false;
    private RewardedVideoAdListener listener = new RewardedVideoAdListener(){

        @Override
        public void onAdLoaded(Ad ad) {
            LogUtil.write_Log(SucessCode, "onAdLoaded");
            mReward.nSuccesCode = SucessCode;

            if ( adOpt.isDirect() )
                mReward.show();
            else
                mReward.loadAd(adEntry);
        }

        @Override
        public void onError(Ad ad, AdError e) {
            LogUtil.write_Log(SucessCode, "onError :" +e.getErrorMessage());
            // Error code 1001 is reported as no-fill, and every other error as TYPE_FAIL.
            if(e.getErrorCode() == 1001)
                mReward.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), adEntry);
            else
                mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }

        @Override
        public void onRewardedVideoCompleted() {
            LogUtil.write_Log(SucessCode, "onRewardedVideoCompleted");
            isComplete = true;
            mReward.loadCompleted(adEntry);
        }

        // The impression callback, not Show, is what reports the ad as opened.
        @Override
        public void onLoggingImpression(Ad ad) {
            LogUtil.write_Log(SucessCode, "onLoggingImpression");
            mReward.loadOpened(adEntry);
        }

        @Override
        public void onRewardedVideoClosed() {
            LogUtil.write_Log(SucessCode, "onRewardedVideoClosed");
            // Closing before completion counts as a skip, which is sent ahead of the close event.
            if(!isComplete)
                mReward.loadSkipped(adEntry);
            mReward.loadClosed(adEntry);
        }

        @Override
        public void onAdClicked(Ad ad) {
            LogUtil.write_Log(SucessCode, "onAdClicked");

            mReward.loadClicked(adEntry);
        }
    };

    public String loadReward(final BaseReward view , AdEntry mAdEntry, AdOption opt, ARPMEntry entry) {
        mReward = view;
        adOpt = opt;
        adEntry = mAdEntry;
        mLabelEntry = entry;
        try {
            AudienceNetworkAds.initialize(view.getContext());
            AdSettings.setMixedAudience(adOpt.isChildDirected());
            mFacebookReward = new RewardedVideoAd(view.getContext(), mAdEntry.getAdcode());
            RewardedVideoAd.RewardedVideoAdLoadConfigBuilder loadAdConfig = mFacebookReward.buildLoadAdConfig();
            loadAdConfig.withAdListener(listener);

            // Reward data carrying the user id is attached only when the option has a non-empty
            // user id.
            if(!TextUtils.isEmpty(adOpt.getUserId()))
                loadAdConfig.withRewardData(new RewardData(adOpt.getUserId(), "YOUR_REWARD"));

            mFacebookReward.loadAd(loadAdConfig.build());


        } catch (Exception e) {
            LogUtil.write_Log(SucessCode, "Exception loadReward : " + e.getMessage());
            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }

        // The network's code is returned whether or not the load request went out; failures are
        // reported through loadFailed instead.
        return SucessCode;
    }

    public void onDestroy() {
        if (mFacebookReward != null) {
            mFacebookReward.destroy();
            // Set to null after destroy, so Show does nothing until a new load.
            mFacebookReward = null;
        }
    }

    public void Show() {
        // If the ad is missing or not yet loaded, nothing is shown, reported or labelled.
        if(mFacebookReward != null && mFacebookReward.isAdLoaded()) {
            mFacebookReward.show();

            mReward.showAd(adEntry);
            mReward.mArpmLabel.labelInReward(mLabelEntry, mReward, SucessCode);
        }
    }
}
