/*
 * Loads one MoPub banner into a BaseAdView host, initializing the MoPub SDK first when it is not
 * yet initialized. loadAdview saves the host, entry and label entry. If initialization is needed,
 * it starts a 1500 ms fallback timer and calls initializeSdk. The init callback cancels the timer
 * and loads. If the timer fires first, it loads when the SDK reports itself initialized and
 * otherwise reports a failure. loadMopubAd builds or reuses the MoPubView and starts the load. Its
 * listener adds the view on success, maps NO_FILL to no fill and other errors to fail, and
 * forwards clicks. onDestroy destroys and clears the view.
 */
package com.prilatec.sdk.adview;

import android.view.View;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.userinfo.consent.ConsentUtil;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.util.Timer;
import java.util.TimerTask;

public class AdViewMopub {

    private MoPubView moPubView = null;
    private BaseAdView mAdview;
    private AdEntry adEntry = null;
    private ARPMEntry mLabelEntry;

    private TimerTask mTimerTask;
    private Timer mTimer;

    /**
     * Returns moPubView as it is when this call ends. While initialization is still pending, that
     * is null unless an earlier load left a view, because the view is only built inside
     * loadMopubAd.
     */
    public View loadAdview(BaseAdView adview, AdEntry adEntry, ARPMEntry mLabelEntry) {

        try {

            this.mAdview = adview;
            this.adEntry = adEntry;
            this.mLabelEntry = mLabelEntry;

            if (!MoPub.isSdkInitialized()) {

                LogUtil.write_Log(ADS.AD_MOPUB, "SDK Init Start");

                // The entry's ad code serves as the unit id for SDK configuration and again as the
                // banner's unit id in loadMopubAd; SDK logging is turned off.
                SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(adEntry.getAdcode())
                        .withLogLevel(MoPubLog.LogLevel.NONE)
                        .build();

                // Fallback in case the init callback does not arrive in time
                startTimer();

                // The timer is armed before initializeSdk, so the fallback is already running if
                // the callback comes late or never.
                MoPub.initializeSdk(adview.getContext(), sdkConfiguration, new SdkInitializationListener() {
                    @Override
                    public void onInitializationFinished() {

                        //Init success
                        LogUtil.write_Log(ADS.AD_MOPUB, "SDK Init Finish");

                        // The timer is cancelled before loading so that the fallback task does not
                        // run after this point; if the fallback already loaded, nothing is loaded again.
                        if (mTimer == null) return;
                        stopTimer();
                        loadMopubAd();

                    }
                });

            } else {

                loadMopubAd();
            }


        } catch (Exception e) {
            LogUtil.write_Log(ADS.AD_MOPUB, "Exception loadAdview : " + e.getMessage());
            this.mAdview.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), this.adEntry);
        }

        return moPubView;
    }

    private void loadMopubAd() {

        //mopube GDPR 동의 처리
        ConsentUtil.setMopubGdpr(mAdview.getContext());

        // The view and its listener are created once per instance; a later call, for example after
        // the timer already loaded, reuses the view and only sets the unit id and size again and
        // reloads.
        if(moPubView == null) {
            moPubView = new MoPubView(mAdview.getContext());
            moPubView.setBannerAdListener(AdViewListener);
        }

        moPubView.setAdUnitId(adEntry.getAdcode());

        // "320x100" maps to HEIGHT_90, "300x250" to HEIGHT_250, and any other size string to
        // HEIGHT_50.
        if (adEntry.getbSize().equals("320x100")) moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_90);
        else if (adEntry.getbSize().equals("300x250")) moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_250);
        else moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);

        moPubView.loadAd();

    }

    private MoPubView.BannerAdListener AdViewListener = new MoPubView.BannerAdListener() {

        @Override
        public void onBannerLoaded(MoPubView banner) {
            LogUtil.write_Log(ADS.AD_MOPUB, "banner AD loaded.");

            // The view is placed in the host before success is reported and the label drawn.
            mAdview.addView(mAdview.setPlaceCenter(moPubView, adEntry));
            mAdview.loadSuccess(adEntry);

            //labelinaAd
            mAdview.mArpmLabel.labelInBanner(mLabelEntry, mAdview, ADS.AD_MOPUB);
        }

        @Override
        public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {

            // Only NO_FILL is reported as no fill; every other error code becomes TYPE_FAIL, and
            // both cases log the code.
            if (errorCode == MoPubErrorCode.NO_FILL) {
                LogUtil.write_Log(ADS.AD_MOPUB, "onAdFailedToLoad : " + "No Fill " + " [" + errorCode + "]");
                mAdview.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), adEntry);
            } else {
                LogUtil.write_Log(ADS.AD_MOPUB, "onAdFailedToLoad : " + "Error" + " [" + errorCode + "]");
                mAdview.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
            }
        }

        @Override
        public void onBannerClicked(MoPubView banner) {
            // Code to be executed when an ad is clicked.
            LogUtil.write_Log(ADS.AD_MOPUB, "onBannerClicked");

            mAdview.loadClicked(adEntry);
        }

        @Override
        public void onBannerExpanded(MoPubView banner) {
            LogUtil.write_Log(ADS.AD_MOPUB, "onBannerExpanded");
        }

        @Override
        public void onBannerCollapsed(MoPubView banner) {
            LogUtil.write_Log(ADS.AD_MOPUB, "onBannerCollapsed");
        }
    };

    /**
     * Clearing the field means the next loadMopubAd builds a fresh view, and a second onDestroy
     * does nothing.
     */
    public void onDestroy() {
        if(moPubView != null ){
            moPubView.destroy();
            moPubView = null;
        }
    }

    //init Timer
    private void startTimer(){

        LogUtil.write_Log(ADS.AD_MOPUB, "AD Init Timer Start");

        // The task runs on the Timer's background thread, so each branch posts its host or view
        // work to the activity's UI thread.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                LogUtil.write_Log(ADS.AD_MOPUB, "AD Load Timeout, Mopub Banner Refresh ");

                //SDK Init은 성공 했으나 Init 성공(onInitializationFinished) Callback이 오지 않거나 지연 되는 경우
                if( MoPub.isSdkInitialized() ) {

                    //Timer가 우선 되므로 UI uder 관련 처리 해줘야함 > java.lang.RuntimeException: Can't create handler inside thread that has not called Looper.prepare()
                    mAdview.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mTimer == null) return;
                            stopTimer();
                            loadMopubAd();
                        }
                    });

                }else{

                    // If the SDK is still not initialized when the delay ends, the host gets a
                    // plain fail rather than no fill.
                    mAdview.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (mTimer != null) mTimer.cancel();
                            mAdview.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
                        }
                    });

                }

            }
        };

        mTimer = new Timer();
        // A one-shot 1500 ms delay; the task runs once unless stopTimer cancels it first.
        mTimer.schedule(mTimerTask, 1500);

    }

    //init Timer
    private void stopTimer(){

        LogUtil.write_Log(ADS.AD_MOPUB, "Call stopTimer");

        // Both fields are set to null, so a repeated stopTimer call does nothing beyond logging.
        if(mTimerTask != null){
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if(mTimer != null){
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }

    }
}
