/*
 * Loads and shows one AdMob rewarded ad on behalf of a BaseReward and reports each outcome back to
 * it. loadReward runs first: it stores the BaseReward, entry and options, configures MobileAds and
 * starts an asynchronous load whose result reaches adLoadCallback. On success the ad is kept and
 * is either shown at once or reported as loaded. Show then displays it, and rewwardListener and
 * the earned-reward listener report opened, completed, skipped and closed. mRewardedAds and
 * isComplete carry state between these callbacks, and each new loadReward resets isComplete.
 */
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

    /**
     * Holds the loaded ad from onAdLoaded until it starts showing. It is null before loading,
     * after a failed load and once the ad has been shown.
     */
    private RewardedAd mRewardedAds;

    private BaseReward mReward;
    private AdEntry adEntry = null;
    private Activity mActivity = null;
    /**
     * Only the earned-reward callback sets this to true, and dismissal reads it to decide whether
     * the view counts as skipped.
     */
    private boolean isComplete = false;
    private AdOption adOpt = null;

    protected RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAds) {
            OBHLog.write(ADS.AD_GOOGLE_ADMOB, "onRewardedVideoAdLoaded : " + adOpt.isDirect());
            mRewardedAds = rewardedAds;
            mRewardedAds.setFullScreenContentCallback(rewwardListener);
            // The ad only exists once loading has finished, so verification options are applied here
            if(!TextUtils.isEmpty(adOpt.getUserId())){
                ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                        .setUserId(adOpt.getUserId())
                        .build();
                mRewardedAds.setServerSideVerificationOptions(options);
            }
            // Stores the AdMob network code in the BaseReward before success is reported.
            mReward.nSuccesCode =ADS.AD_GOOGLE_ADMOB;
            // With the direct option, a successful load goes straight to BaseReward.show instead
            // of loadAd. Otherwise loadAd reports the load, and showing happens on a later call.
            if(adOpt.isDirect()) {
                mReward.show();
            } else {
                mReward.loadAd(adEntry);
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError i) {
            OBHLog.write(ADS.AD_GOOGLE_ADMOB, "onRewardedVideoAdFailedToLoad error : "+i.getCode());
            mRewardedAds = null;

            // Only the no-fill code is logged as TYPE_NOFILL; every other load error, like an
            // exception in loadReward, is reported as TYPE_FAIL.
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
            OBHLog.write(ADS.AD_GOOGLE_ADMOB, "onAdFailedToShowFullScreenContent");
            // A failed show is reported only as closed, with no skip report.
            mReward.loadClosed(adEntry);
        }

        @Override
        public void onAdShowedFullScreenContent() {
            OBHLog.write(ADS.AD_GOOGLE_ADMOB, "onAdShowedFullScreenContent");
            // Clearing the ad here makes a later Show call do nothing, because a shown rewarded ad
            // cannot be displayed again.
            mRewardedAds = null;
            mReward.loadOpened(adEntry);
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            OBHLog.write(ADS.AD_GOOGLE_ADMOB, "onAdDismissedFullScreenContent");
            // Example: the user closes the ad before the reward callback fires, so isComplete is
            // still false and BaseReward gets loadSkipped, then loadClosed. After an earned reward
            // it gets only loadClosed.
            if(isComplete == false) {
                OBHLog.write(ADS.AD_GOOGLE_ADMOB, "Skip");
                mReward.loadSkipped(adEntry);
            }
            OBHLog.write(ADS.AD_GOOGLE_ADMOB, "onRewardedVideoClosed");
            mReward.loadClosed(adEntry);
        }
    };

    public String loadReward(BaseReward baseReward, AdEntry entry, AdOption adOpt){
        mActivity = baseReward.getCurrentActivity();
        this.adOpt = adOpt;
        // Reset for every load, so a reward earned on the previous ad does not suppress the skip
        // report for this one.
        this.isComplete = false;
        try {
            MobileAds.initialize(baseReward.getContext());
            if(this.adOpt.isMute()) {
                MobileAds.setAppMuted(true);
            }

            mReward = baseReward;
            adEntry = entry;

            // Starts from an empty configuration and adds the test device ids and the
            // child-directed tag only when they are configured. setRequestConfiguration applies
            // the result to every later AdMob request in the app, not just this one.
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
            // The load is asynchronous; its result arrives through adLoadCallback, which relies on
            // the fields assigned above.
            RewardedAd.load(mReward.getCurrentActivity(), entry.getAdcode(),
                    adRequest, adLoadCallback);

        }catch (Exception e){
            OBHLog.write(ADS.AD_GOOGLE_ADMOB, "Exception loadReward : "+e.getMessage());
            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }

        // The AdMob code is returned even after a caught exception, so callers learn of failure
        // only through loadFailed.
        return ADS.AD_GOOGLE_ADMOB;
    }

    public void Show(){
        OnUserEarnedRewardListener userEarnedRewardListener = new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                OBHLog.write(ADS.AD_GOOGLE_ADMOB, "onRewardedVideoCompleted");
                isComplete = true;
                mReward.loadCompleted(adEntry);
            }
        };
        // Without a loaded ad this does nothing and reports nothing. showAd is reported right
        // after the show is requested, without waiting for onAdShowedFullScreenContent.
        if(mRewardedAds != null) {
            mRewardedAds.show(mActivity, userEarnedRewardListener);
            mReward.showAd(adEntry);
        }
    }
}
