/*
 * Loads one Google Ad Manager rewarded ad for a BaseReward owner and passes each load and
 * full-screen event back to it. loadReward stores the owner, entry, options and label info in
 * fields, sets the app-wide MobileAds request configuration and starts an asynchronous load.
 * RewardListener keeps the loaded ad and then either asks the owner to show it at once or only
 * reports it ready, depending on the direct option. Show plays the kept ad with mShowCallback, and
 * the reward flag that callback sets decides whether rewwardListener reports a dismissal as
 * skipped before closed.
 */
package com.prilatec.sdk.reward;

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
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Arrays;
import java.util.List;

public class RewardGoogleAdManager {

    private BaseReward mReward;
    private RewardedAd mGoogleReward;
    private AdEntry adEntry = null;
    private ARPMEntry mLabelEntry;
    /**
     * Cleared by every loadReward and set only by mShowCallback once the reward is earned, so a
     * dismissal that finds it still false is reported as a skip.
     */
    private boolean isComplete = false;
    private AdOption adOpt = null;

    /**
     * Returns the Ad Manager network id right away whatever the outcome, since the result arrives
     * later through RewardListener or, if setup throws, through loadFailed with the fail type.
     */
    public String loadReward(final BaseReward ext, AdEntry item, final AdOption banneropt, final ARPMEntry mLabelInfo){
        isComplete = false;

        try {
            mReward = ext;
            adOpt = banneropt;
            adEntry = item;
            mLabelEntry = mLabelInfo;
            MobileAds.initialize(ext.getContext());

            RequestConfiguration configuration = new RequestConfiguration.Builder().build();

            // Test device ids are added only when the Common setting is non-empty; the single
            // string becomes a one-element list, and toBuilder keeps any options already set.
            if(!Common.getGgTestDeviceid().isEmpty()){
                List<String> testDevices = Arrays.asList(Common.getGgTestDeviceid());
                configuration = configuration.toBuilder().setTestDeviceIds(testDevices).build();
            }

            if (adOpt.isChildDirected()) {
                configuration = configuration.toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build();
            }

            // The configuration applies to MobileAds as a whole, so it has to be set before the
            // load request for the test and child-directed options to reach it.
            MobileAds.setRequestConfiguration(configuration);
            AdManagerAdRequest adParams = new AdManagerAdRequest.Builder().build();
            RewardedAd.load(mReward.getCurrentActivity(), item.getAdcode(), adParams, RewardListener);

        }catch (Exception e){
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "Exception loadReward : " + e.getMessage());
            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }

        return ADS.AD_GOOGLE_ADMANAGER;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    private RewardedAdLoadCallback RewardListener = new RewardedAdLoadCallback () {
        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "onRewardedVideoAdLoaded");
            mGoogleReward = rewardedAd;
            mGoogleReward.setFullScreenContentCallback(rewwardListener);
            mReward.nSuccesCode = ADS.AD_GOOGLE_ADMANAGER;
            // With the direct option the owner is asked to show immediately, which leads back to
            // Show; otherwise the owner is only told that this entry is loaded and can be shown
            // later.
            if(adOpt.isDirect()){
                mReward.show();
            }else{
                mReward.loadAd(adEntry);
            }


        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "onRewardedVideoAdFailedToLoad error : "+ loadAdError.getCode());

            mGoogleReward = null;
            // Only the no-fill code is reported with the nofill type; every other load error code
            // falls to the generic fail type.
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
            // Called when fullscreen content failed to show.
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "onAdFailedToShowFullScreenContent");
            // Dropping the ad makes any later Show do nothing until a new load succeeds.
            mGoogleReward = null;
            mReward.loadClosed(adEntry);
        }


        @Override
        public void onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "onAdShowedFullScreenContent");
            // The ad is dropped as soon as it appears, so a second Show call cannot play it again;
            // isComplete and the owner still carry the state for the rest of this showing.
            mGoogleReward = null;
            mReward.loadOpened(adEntry);
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "onAdDismissedFullScreenContent");

            // A dismissal before any reward is reported as a skip first, and every dismissal is
            // then reported as closed, so the owner always sees skipped before closed.
            if(!isComplete){
                LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "Skip");
                mReward.loadSkipped(adEntry);
            }

            LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "onRewardedVideoClosed");
            mReward.loadClosed(adEntry);
        }
    };

    /**
     * One listener is shared by every Show; it sets isComplete before notifying the owner so the
     * dismissal that follows is not counted as a skip.
     */
    OnUserEarnedRewardListener mShowCallback = new OnUserEarnedRewardListener(){

        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem){
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMANAGER, "onUserEarnedReward");
            isComplete = true;
            mReward.loadCompleted(adEntry);
        }
    };

    /**
     * Does nothing when no ad is kept, including after it was shown or failed to show; otherwise
     * starts playback, then notifies the owner and then its label helper, in that order.
     */
    public void Show() {

        if (mGoogleReward!= null) {

            mGoogleReward.show(mReward.getCurrentActivity(), mShowCallback);
            mReward.showAd(adEntry);
            mReward.mArpmLabel.labelInReward(mLabelEntry, mReward, ADS.AD_GOOGLE_ADMANAGER);
        }
    }
}
