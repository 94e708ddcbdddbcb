package ad.helper.openbidding.reward;

import ad.helper.openbidding.OBHLog;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.Common;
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

    private RewardedAd mRewardedAds;

    private BaseReward mReward;
    private AdEntry adEntry = null;
    private Activity mActivity = null;
    private boolean isComplete = false;
    private AdOption adOpt = null;

    protected RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAds) {
            OBHLog.write("ce56da00-1a18-11e9-9ed2-02c31b446301", "onRewardedVideoAdLoaded : " + adOpt.isDirect());
            mRewardedAds = rewardedAds;
            mRewardedAds.setFullScreenContentCallback(rewwardListener);
            // The ad only exists once loading has finished, so verification options are applied here
            if(!TextUtils.isEmpty(adOpt.getUserId())){
                ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                        .setUserId(adOpt.getUserId())
                        .build();
                mRewardedAds.setServerSideVerificationOptions(options);
            }
            mReward.nSuccesCode ="ce56da00-1a18-11e9-9ed2-02c31b446301";
            if(adOpt.isDirect()) {
                mReward.show();
            } else {
                mReward.loadAd(adEntry);
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError i) {
            OBHLog.write("ce56da00-1a18-11e9-9ed2-02c31b446301", "onRewardedVideoAdFailedToLoad error : "+i.getCode());
            mRewardedAds = null;

            if(AdRequest.ERROR_CODE_NO_FILL == i.getCode()) {
                mReward.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), adEntry);
            } else {
                mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
            }
        }

    };

    private FullScreenContentCallback rewwardListener = new FullScreenContentCallback() {
        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError e) {
            OBHLog.write("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdFailedToShowFullScreenContent");
            mReward.loadClosed(adEntry);
        }

        @Override
        public void onAdShowedFullScreenContent() {
            OBHLog.write("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdShowedFullScreenContent");
            mRewardedAds = null;
            mReward.loadOpened(adEntry);
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            OBHLog.write("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdDismissedFullScreenContent");
            if(isComplete == false) {
                OBHLog.write("ce56da00-1a18-11e9-9ed2-02c31b446301", "Skip");
                mReward.loadSkipped(adEntry);
            }
            OBHLog.write("ce56da00-1a18-11e9-9ed2-02c31b446301", "onRewardedVideoClosed");
            mReward.loadClosed(adEntry);
        }
    };

    public String loadReward(BaseReward baseReward, AdEntry entry, AdOption adOpt){
        mActivity = baseReward.getCurrentActivity();
        this.adOpt = adOpt;
        this.isComplete = false;
        try {
            MobileAds.initialize(baseReward.getContext());
            if(this.adOpt.isMute()) {
                MobileAds.setAppMuted(true);
            }

            mReward = baseReward;
            adEntry = entry;

            RequestConfiguration adapterConfiguration = new RequestConfiguration.Builder().build();
            if(!Common.getGgTestDeviceid().isEmpty()) {
                List testDeviceIds = Arrays.asList(Common.getGgTestDeviceid());
                adapterConfiguration = adapterConfiguration.toBuilder()
                        .setTestDeviceIds(testDeviceIds)
                        .build();
            }
            if(this.adOpt.isChildDirected()){
                adapterConfiguration = adapterConfiguration.toBuilder()
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        .build();
            }
            MobileAds.setRequestConfiguration(adapterConfiguration);


            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(mReward.getCurrentActivity(), entry.getAdcode(),
                    adRequest, adLoadCallback);

        }catch (Exception e){
            OBHLog.write("ce56da00-1a18-11e9-9ed2-02c31b446301", "Exception loadReward : "+e.getMessage());
            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }

        return "ce56da00-1a18-11e9-9ed2-02c31b446301";
    }

    public void Show(){
        OnUserEarnedRewardListener userEarnedRewardListener = new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                OBHLog.write("ce56da00-1a18-11e9-9ed2-02c31b446301", "onRewardedVideoCompleted");
                isComplete = true;
                mReward.loadCompleted(adEntry);
            }
        };
        if(mRewardedAds != null) {
            mRewardedAds.show(mActivity, userEarnedRewardListener);
            mReward.showAd(adEntry);
        }
    }
}
