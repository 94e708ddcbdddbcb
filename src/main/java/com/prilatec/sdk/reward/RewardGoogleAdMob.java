/*
 * Loads one AdMob rewarded ad for a BaseReward owner and passes each load and full-screen event
 * back to it. loadReward keeps the owner, entry, options, label info and the current activity in
 * fields, applies mute and request settings to MobileAds and starts an asynchronous load.
 * adLoadCallback keeps the loaded ad, attaches the user id for server-side verification when one
 * is given, then either asks the owner to show it at once or reports it ready. Show plays the ad
 * on the activity captured at load time with a fresh reward listener, whose flag decides whether
 * rewwardListener reports a dismissal as skipped before closed.
 */
package com.prilatec.sdk.reward;

import android.app.Activity;
import android.text.TextUtils;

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
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;

import java.util.Arrays;
import java.util.List;

public class RewardGoogleAdMob {
    private BaseReward mReward;
    private RewardedAd mRewardedAds;
    private AdEntry adEntry = null;
    private ARPMEntry mLabelInfo = null;
    private Activity mActivity = null;
    /**
     * Reset by every loadReward and set only by the listener made in Show, so a dismissal that
     * finds it false is treated as a skip.
     */
    private boolean isComplete = false;
    private AdOption adOpt = null;


    public String loadReward(final BaseReward ext, AdEntry item, final AdOption banneropt, final ARPMEntry mLabelInfo){
        // Captured before the try and reused by Show, so playback happens on the activity that was
        // current when the load began, not when Show is called.
        mActivity = ext.getCurrentActivity();
        adOpt = banneropt;
        isComplete = false;
        try {
            MobileAds.initialize(ext.getContext());

            // Muting is only ever switched on here; since the setting belongs to MobileAds as a
            // whole, a later load without the mute option leaves the app muted.
            if(adOpt.isMute()){
                MobileAds.setAppMuted(true);
            }

            mReward = ext;
            adEntry = item;
            this.mLabelInfo = mLabelInfo;

            RequestConfiguration configuration = new RequestConfiguration.Builder().build();

            // Test device ids are added only when the Common setting is non-empty; the single
            // string becomes a one-element list, and toBuilder keeps earlier options.
            if(!Common.getGgTestDeviceid().isEmpty()){
                List<String> testDevices = Arrays.asList(Common.getGgTestDeviceid());
                configuration = configuration.toBuilder().setTestDeviceIds(testDevices).build();
            }

            if (adOpt.isChildDirected()) {
                configuration = configuration.toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build();
            }

            // Must be set before the request is built and loaded for the test and child-directed
            // options to apply to it.
            MobileAds.setRequestConfiguration(configuration);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The result arrives asynchronously at adLoadCallback; the returned network id says
            // nothing about success.
            RewardedAd.load(mReward.getCurrentActivity(), item.getAdcode(), adRequest,
                    adLoadCallback);

        } catch(Exception e) {
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "Exception loadReward : " + e.getMessage());
            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }

        return ADS.AD_GOOGLE_ADMOB;
    }

    protected RewardedAdLoadCallback adLoadCallback= new RewardedAdLoadCallback() {

        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "onRewardedVideoAdLoaded : "+adOpt.isDirect());
            mRewardedAds = rewardedAd;
            mRewardedAds.setFullScreenContentCallback(rewwardListener);

            // the ad only exists once loaded, so verification options are attached here
            if(!TextUtils.isEmpty(adOpt.getUserId())){
                // A null or empty user id skips verification options entirely; otherwise the ad
                // carries that id for its server-side reward verification.
                ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                        .setUserId(adOpt.getUserId())
                        .build();

                mRewardedAds.setServerSideVerificationOptions(options);
            }

            mReward.nSuccesCode = ADS.AD_GOOGLE_ADMOB;
            // With the direct option the owner is asked to show immediately, which comes back to
            // Show; otherwise the owner only learns that this entry is loaded.
            if(adOpt.isDirect()){
                mReward.show();
            }else{
                mReward.loadAd(adEntry);
            }

        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "onRewardedVideoAdFailedToLoad error : "+ loadAdError.getCode());
            mRewardedAds = null;
            // Only the no-fill code is reported with the nofill type; every other load error code
            // becomes the generic fail type.
            if(AdRequest.ERROR_CODE_NO_FILL == loadAdError.getCode()){
                mReward.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), adEntry);
            }else{
                mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
            }
        }
    };


    private FullScreenContentCallback rewwardListener = new FullScreenContentCallback() {
        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "onAdFailedToShowFullScreenContent");
            // Dropping the ad makes any later Show do nothing until a new load succeeds.
            mRewardedAds = null;
            mReward.loadClosed(adEntry);
        }


        @Override
        public void onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "onAdShowedFullScreenContent");
            // Cleared once the ad appears, so a repeated Show cannot play the same ad twice.
            mRewardedAds = null;
            mReward.loadOpened(adEntry);
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "onAdDismissedFullScreenContent");

            // A dismissal before any reward is reported as a skip first; every dismissal is then
            // reported as closed, keeping skipped ahead of closed.
            if(!isComplete){
                LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "Skip");
                mReward.loadSkipped(adEntry);
            }

            LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "onRewardedVideoClosed");

            mReward.loadClosed(adEntry);
        }
    };

    public void Show() {
        // A new listener is made on each call; it sets isComplete before notifying the owner so
        // the dismissal that follows is not counted as a skip.
        OnUserEarnedRewardListener listener = new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "onRewardedVideoCompleted");
                isComplete = true;
                mReward.loadCompleted(adEntry);
            }
        };


        // Playback starts only when an ad is kept; the owner and then its label helper are
        // notified right after the show request, in that order.
        if (mRewardedAds!= null) {
            mRewardedAds.show(mActivity, listener);
            mReward.showAd(adEntry);
            mReward.mArpmLabel.labelInReward(mLabelInfo, mReward, ADS.AD_GOOGLE_ADMOB);
        }

    }
}
