/*
 * Adapter that loads one Google rewarded interstitial for a single AdEntry and reports the results
 * back to BaseRewardInterstitial. Before each load it configures MobileAds with mute, test-device
 * ids and the child-directed tag from AdOption. A successful load records the AdMob network code
 * on the base, then either shows at once (direct mode) or calls loadAd. A failed load goes to
 * loadFailed, which moves the base's waterfall to the next entry. When the ad is shown, the reward
 * callback sets isComplete, and the dismissal callback reads it to report complete or skip,
 * followed by close.
 */
package com.prilatec.sdk.rewardinterstitial;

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
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.util.Arrays;
import java.util.List;

public class RewardInterstitialGoogleAdMob {
    private BaseRewardInterstitial mRewardInterstitial;
    private RewardedInterstitialAd GoogleRewardInterstitial = null;

    private AdEntry adEntry = null;
    private AdOption adOpt = null;
    private ARPMEntry mLabelEntry;
    /**
     * Shared between the reward listener and the dismissal callback; callAdNetwork creates a new
     * instance for each attempt, so it starts false for each load.
     */
    private boolean isComplete = false;

    public String loadRewardInterstitial(BaseRewardInterstitial tmpBaseRewardInterstitial, AdEntry tmpAd, AdOption option, ARPMEntry labelInfo) {
        try {
            mRewardInterstitial = tmpBaseRewardInterstitial;
            adOpt = option;
            adEntry = tmpAd;
            mLabelEntry = labelInfo;
            // Initialization and the request configuration below are repeated on every load, and
            // they apply to the whole MobileAds SDK, not only to this request.
            MobileAds.initialize(tmpBaseRewardInterstitial.getContext());
            if(adOpt.isMute()) {
                MobileAds.setAppMuted(true);
            }
            final RequestConfiguration.Builder configurationBuilder = new RequestConfiguration.Builder();
            // Test device ids are applied only when one is configured.
            if(!Common.getGgTestDeviceid().isEmpty()) {
                final List<String> deviceIdList = Arrays.asList(Common.getGgTestDeviceid());
                configurationBuilder.setTestDeviceIds(deviceIdList);
            }

            // The child-directed tag is set only when requested; otherwise the configuration is
            // built without it.
            final RequestConfiguration requestConfiguration = adOpt.isChildDirected() ?
                    configurationBuilder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build() :
                    configurationBuilder.build();
            MobileAds.setRequestConfiguration(requestConfiguration);

            AdRequest adRequest = new AdRequest.Builder().build();

            // The entry's adcode is used as the AdMob ad unit id.
            RewardedInterstitialAd.load(tmpBaseRewardInterstitial.getContext(), adEntry.getAdcode(),
                    adRequest, new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedInterstitialAd rewardedAd) {
                            GoogleRewardInterstitial = rewardedAd;
                            GoogleRewardInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                /** Called when full screen content is dismissed. */
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "onAdClosed");

                                    // Reward earned before dismissal reports complete, otherwise
                                    // skip; close is reported in both cases.
                                    if(isComplete) {
                                        mRewardInterstitial.loadCompleted(adEntry);
                                        mRewardInterstitial.loadClose();
                                    }else {
                                        mRewardInterstitial.loadSkipped(adEntry);
                                        mRewardInterstitial.loadClose();
                                    }
                                }

                                /** Called when fullscreen content failed to show. */
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "onAdFailedToShowFullScreenContent : " + adError.getCode());
                                    // A failure to show reports only close, with neither complete
                                    // nor skip.
                                    mRewardInterstitial.loadClose();
                                }

                                /** Called when fullscreen content is shown. */
                                @Override
                                public void onAdShowedFullScreenContent() {
                                }

                            });

                            LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "RewardedInterstitial AD loaded.");
                            // Must be set before loadAd or show, because
                            // BaseRewardInterstitial.show() dispatches on this code.
                            mRewardInterstitial.nSuccesCode = ADS.AD_GOOGLE_ADMOB;
                            if(adOpt.isDirect()) {
                                mRewardInterstitial.show();
                            }else {
                                mRewardInterstitial.loadAd();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "onAdFailedToLoad : " + (adError).getCode());
                            // No-fill and other errors are logged under different types, but both
                            // advance the waterfall.
                            if(AdRequest.ERROR_CODE_NO_FILL == adError.getCode()) {
                                mRewardInterstitial.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName());
                            }else {
                                mRewardInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
                            }
                        }
                    });

        } catch (Exception e) {
            // Setup exceptions also go to loadFailed, so the next waterfall entry is still tried.
            LogUtil.write_Log(ADS.AD_GOOGLE_ADMOB, "Exception loadInterstitial : " + e.getMessage());
            mRewardInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
        }
        // Returns the network code whatever the outcome; callAdNetwork ignores it.
        return ADS.AD_GOOGLE_ADMOB;
    }

    /**
     * Does nothing until an ad has loaded. showAd is called right after the show request and
     * resets the base to IDLE before any show callback arrives.
     */
    public void Show() {
        if (GoogleRewardInterstitial != null) {
            GoogleRewardInterstitial.show(mRewardInterstitial.getCurrentActivity(), new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Handle the reward.
                    isComplete = true;
                }
            });
            mRewardInterstitial.showAd();
        }
    }
}
