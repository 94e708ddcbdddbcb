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
    private boolean isComplete = false;
    private AdOption adOpt = null;


    public String loadReward(final BaseReward ext, AdEntry item, final AdOption banneropt, final ARPMEntry mLabelInfo){
        mActivity = ext.getCurrentActivity();
        adOpt = banneropt;
        isComplete = false;
        try {
            MobileAds.initialize(ext.getContext());

            if(adOpt.isMute()){
                MobileAds.setAppMuted(true);
            }

            mReward = ext;
            adEntry = item;
            this.mLabelInfo = mLabelInfo;

            RequestConfiguration configuration = new RequestConfiguration.Builder().build();

            if(!Common.getGgTestDeviceid().isEmpty()){
                List<String> testDevices = Arrays.asList(Common.getGgTestDeviceid());
                configuration = configuration.toBuilder().setTestDeviceIds(testDevices).build();
            }

            if (adOpt.isChildDirected()) {
                configuration = configuration.toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build();
            }

            MobileAds.setRequestConfiguration(configuration);
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(mReward.getCurrentActivity(), item.getAdcode(), adRequest,
                    adLoadCallback);

        } catch(Exception e) {
            LogUtil.write_Log("ce56da00-1a18-11e9-9ed2-02c31b446301", "Exception loadReward : " + e.getMessage());
            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }

        return "ce56da00-1a18-11e9-9ed2-02c31b446301";
    }

    protected RewardedAdLoadCallback adLoadCallback= new RewardedAdLoadCallback() {

        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            LogUtil.write_Log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onRewardedVideoAdLoaded : "+adOpt.isDirect());
            mRewardedAds = rewardedAd;
            mRewardedAds.setFullScreenContentCallback(rewwardListener);

            // the ad only exists once loaded, so verification options are attached here
            if(!TextUtils.isEmpty(adOpt.getUserId())){
                ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                        .setUserId(adOpt.getUserId())
                        .build();

                mRewardedAds.setServerSideVerificationOptions(options);
            }

            mReward.nSuccesCode = "ce56da00-1a18-11e9-9ed2-02c31b446301";
            if(adOpt.isDirect()){
                mReward.show();
            }else{
                mReward.loadAd(adEntry);
            }

        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            LogUtil.write_Log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onRewardedVideoAdFailedToLoad error : "+ loadAdError.getCode());
            mRewardedAds = null;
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
            LogUtil.write_Log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdFailedToShowFullScreenContent");
            mRewardedAds = null;
            mReward.loadClosed(adEntry);
        }


        @Override
        public void onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            LogUtil.write_Log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdShowedFullScreenContent");
            mRewardedAds = null;
            mReward.loadOpened(adEntry);
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            LogUtil.write_Log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdDismissedFullScreenContent");

            if(!isComplete){
                LogUtil.write_Log("ce56da00-1a18-11e9-9ed2-02c31b446301", "Skip");
                mReward.loadSkipped(adEntry);
            }

            LogUtil.write_Log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onRewardedVideoClosed");

            mReward.loadClosed(adEntry);
        }
    };

    public void Show() {
        OnUserEarnedRewardListener listener = new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                LogUtil.write_Log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onRewardedVideoCompleted");
                isComplete = true;
                mReward.loadCompleted(adEntry);
            }
        };


        if (mRewardedAds!= null) {
            mRewardedAds.show(mActivity, listener);
            mReward.showAd(adEntry);
            mReward.mArpmLabel.labelInReward(mLabelInfo, mReward, "ce56da00-1a18-11e9-9ed2-02c31b446301");
        }

    }
}
