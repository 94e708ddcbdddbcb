/*
 * Loads and shows a MoPub rewarded ad for a BaseReward owner, first bringing up the MoPub SDK.
 * loadReward stores the owner, entry, options and label info, arms a one-second timer and calls
 * initializeSdk. The SDK's init callback and the timer task race for the mLoadStarted flag, so
 * that loadMopubAd runs at most once for each loadReward and the timer can report a failure when
 * the SDK is still not ready. loadMopubAd applies consent, registers a listener that forwards
 * every MoPub rewarded event to the owner, and either reuses a cached ad or requests a new one.
 * Show asks MoPub to play the ad by its unit id and then notifies the owner.
 */
package com.prilatec.sdk.reward;

import android.content.Context;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.userinfo.consent.ConsentUtil;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedAdListener;
import com.mopub.mobileads.MoPubRewardedAds;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class RewardMopub {

    private BaseReward mReward;
    private AdEntry adEntry;
    private ARPMEntry mLabelEntry;
    private AdOption adOpt = null;


    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Reset to false by every loadReward; whichever of the init callback and the timer task first
     * flips it to true owns the load, and the other returns without acting.
     */
    private final AtomicBoolean mLoadStarted = new AtomicBoolean(false);

    private Context mContext;

    public String loadReward(final BaseReward ext, final AdEntry item, final AdOption banneropt, final ARPMEntry mLabelInfo){


        try {

            mReward = ext;
            adOpt = banneropt;
            adEntry = item;
            mLabelEntry = mLabelInfo;
            mContext = ext.getContext();
            mLoadStarted.set(false);

            LogUtil.write_Log(ADS.AD_MOPUB, "MoPub.isSdkInitialized : "+MoPub.isSdkInitialized());

            // The entry's ad code serves as the SDK configuration's ad unit, and MoPub's own
            // logging is turned off.
            SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(item.getAdcode())
                    .withLogLevel(MoPubLog.LogLevel.NONE).build();

            // Armed before initializeSdk so that the one-second fallback is in place even if the
            // init callback never arrives.
            startTimer();

            MoPub.initializeSdk(ext.getContext(), sdkConfiguration, new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    LogUtil.write_Log(ADS.AD_MOPUB, "SDK Init Finish");
                    // If init finishes first, say at 400 ms, the timer is cancelled before it
                    // fires, the flag flips and the ad loads; if it finishes at 1500 ms, the timer
                    // took the flag at 1000 ms, so this call only stops the timer.
                    stopTimer();
                    if (mLoadStarted.compareAndSet(false, true)) {
                        loadMopubAd();
                    }
                }
            });



        } catch(Exception e) {
            LogUtil.write_Log(ADS.AD_MOPUB, "Exception loadReward : " + e.getMessage());
            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }

        // Returns the MoPub network id at once; load success or failure is reported later through
        // the owner.
        return ADS.AD_MOPUB;
    }

    /**
     * Playback is requested from MoPub by the entry's ad unit id, and the owner and then its label
     * helper are notified right after that request.
     */
    public void Show(){

        MoPubRewardedAds.showRewardedAd(adEntry.getAdcode());

        mReward.showAd(adEntry);
        mReward.mArpmLabel.labelInReward(mLabelEntry, mReward, ADS.AD_MOPUB);
    }





    private void loadMopubAd(){

        // Consent is applied before the listener is set and before any load request.
        ConsentUtil.setMopubGdpr(mContext);

        MoPubRewardedAdListener listener = new MoPubRewardedAdListener() {
            @Override
            public void onRewardedAdLoadSuccess(String adUnitId) {
                LogUtil.write_Log(ADS.AD_MOPUB, "onLoadSuccess");
                mReward.nSuccesCode = ADS.AD_MOPUB;
                // With the direct option the owner is asked to show immediately, which leads to
                // Show; otherwise the owner only learns that this entry is loaded.
                if(adOpt.isDirect()){
                    mReward.show();
                }else{
                    mReward.loadAd(adEntry);
                }
            }

            @Override
            public void onRewardedAdLoadFailure(final String adUnitId, final MoPubErrorCode errorCode) {
                LogUtil.write_Log(ADS.AD_MOPUB, "onLoadFailure :  " + errorCode.toString());

                // Only NO_FILL is reported with the nofill type; every other MoPub error code
                // becomes the generic fail type.
                if(errorCode == MoPubErrorCode.NO_FILL){
                    mReward.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), adEntry);
                }else{
                    mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
                }
            }

            @Override
            public void onRewardedAdStarted(final String adUnitId) {
                LogUtil.write_Log(ADS.AD_MOPUB, "onAdStarted");
                mReward.loadOpened(adEntry);
            }

            @Override
            public void onRewardedAdClicked(String adUnitId) {
                LogUtil.write_Log(ADS.AD_MOPUB, "onAdClick");

                mReward.loadClicked(adEntry);
            }

            @Override
            public void onRewardedAdClosed(final String adUnitId) {
                LogUtil.write_Log(ADS.AD_MOPUB, "onAdEnded");

                mReward.loadClosed(adEntry);
            }

            @Override
            public void onRewardedAdCompleted(Set<String> adUnit, MoPubReward reward) {
                // MoPub reports both outcomes through this one callback, so a successful reward
                // counts as completed and anything else as skipped; closing is reported separately
                // by onRewardedAdClosed.
                if(reward.isSuccessful()){
                    LogUtil.write_Log(ADS.AD_MOPUB, "onRewarded");
                    mReward.loadCompleted(adEntry);
                }else{
                    LogUtil.write_Log(ADS.AD_MOPUB, "onVideoSkipped");
                    mReward.loadSkipped(adEntry);
                }
            }

            @Override
            public void onRewardedAdShowError(String adUnitId, MoPubErrorCode errorCode) {
                LogUtil.write_Log(ADS.AD_MOPUB, "onRewardedAdShowError : "+errorCode.toString());
                // A show error reaches the owner as a close, without any opened or skipped event.
                mReward.loadClosed(adEntry);

            }
        };


        // The listener is set before the cache check so that both paths reach it; an ad already
        // cached for this unit is reported as loaded at once without a new request.
        MoPubRewardedAds.setRewardedAdListener(listener);
        if (MoPubRewardedAds.hasRewardedAd(adEntry.getAdcode())) {
            listener.onRewardedAdLoadSuccess(adEntry.getAdcode());
        } else {
            MoPubRewardedAds.loadRewardedAd(adEntry.getAdcode());
        }
    }


    private void startTimer(){

        // 초기화 지연에 따른 동영상 Refresh 호출 요청 (새로운 쓰레드 생성)
        LogUtil.write_Log(ADS.AD_MOPUB, "AD Init Timer Start");

        // Runs on the Timer's own background thread, which is why each owner-facing action is
        // posted to the current activity's UI thread.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                LogUtil.write_Log(ADS.AD_MOPUB, "AD Load Timeout, Mopub Reward Refresh ");

                if (!mLoadStarted.compareAndSet(false, true)) {
                    return;
                }



                // An SDK that is ready when the timer fires still gets its ad loaded; one that is
                // not ready after the second makes the load fail, and a later init callback then
                // loads nothing because the flag is already taken.
                if(MoPub.isSdkInitialized()){
                    mReward.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadMopubAd();
                        }
                    });

                }else{
                    mReward.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
                        }
                    });
                }
            }
        };

        mTimer = new Timer();
        // A single run, one second after loadReward started the SDK initialization.
        mTimer.schedule(mTimerTask, 1000L);
    }

    private void stopTimer(){
        LogUtil.write_Log(ADS.AD_MOPUB, "Call stopTimer");

        // The null checks let stopTimer run before any timer exists or more than once; purge
        // removes the cancelled task from the Timer's queue before the Timer is dropped.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }
}
