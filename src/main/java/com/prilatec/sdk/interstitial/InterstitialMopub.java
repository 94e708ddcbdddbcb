/*
 * Loads and shows a MoPub interstitial for a BaseInterstitial, and initialises the MoPub SDK first
 * if it is not yet initialised. During that initialisation a one-second timer runs. When it fires
 * with the SDK ready, it loads the ad anyway. When it fires before the SDK is ready, it marks the
 * attempt timed out and reports failure, so the late initialisation callback skips the load.
 * loadMopubAd destroys any previous MoPubInterstitial, builds a new one with a listener that
 * forwards load, failure and dismissal to the owner, and starts the load.
 */
package com.prilatec.sdk.interstitial;

import android.content.Context;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.userinfo.consent.ConsentUtil;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.Timer;
import java.util.TimerTask;

public class InterstitialMopub {
    private MoPubInterstitial mopubInterstitial;
    private AdEntry adEntry = null;
    private AdOption adOpt = null;
    private BaseInterstitial mInterstitial;
    private Context mContext;
    private ARPMEntry mLabelEntry;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Set by the timer when initialisation has not finished within one second; read by the
     * initialisation callback so it does not load after failure was already reported.
     */
    private boolean mInitTimedOut;

    public String loadInterstitial(BaseInterstitial interstitial, AdEntry adEntry, AdOption adOpt, ARPMEntry labelEntry) {
        String nType = ADS.AD_MOPUB;
        try {
            this.mInterstitial = interstitial;
            this.adOpt = adOpt;
            this.adEntry = adEntry;
            mLabelEntry = labelEntry;
            mContext = interstitial.getContext();

            if( !MoPub.isSdkInitialized() ) {
                LogUtil.write_Log(nType, "SDK Init Start");

                // Initialisation uses the entry's ad code as the configuration's unit id, with
                // MoPub logging turned off.
                SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(adEntry.getAdcode()).withLogLevel(MoPubLog.LogLevel.NONE).build();

                final String newTID = nType;
                // Started before initializeSdk, so even a callback that never arrives still ends
                // in a load or a failure report.
                startTimer();
                MoPub.initializeSdk(interstitial.getContext(), sdkConfiguration, new SdkInitializationListener() {
                    @Override
                    public void onInitializationFinished() {
                        LogUtil.write_Log(newTID, "SDK Init Finish");
                        // Stopping the timer first keeps it from firing after initialisation has
                        // finished.
                        stopTimer();
                        // If the timer already reported failure, no load is started, so the owner
                        // does not receive both outcomes.
                        if (!mInitTimedOut) {
                            loadMopubAd();
                        }
                    }
                });
            } else loadMopubAd();
        } catch (Exception e) {
            LogUtil.write_Log(nType, "Exception loadInterstitial : " + e.getMessage());
            mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
        }
        return nType;
    }

    private void loadMopubAd() {
        // ConsentUtil.setMopubGdpr runs with the stored context before every load, including
        // reloads started by the timer.
        ConsentUtil.setMopubGdpr(mContext);

        // Any earlier instance, from a prior load or a timer-triggered reload, is destroyed before
        // it is replaced.
        if (mopubInterstitial != null) {
            mopubInterstitial.destroy();
        }

        mopubInterstitial = new MoPubInterstitial(mInterstitial.getCurrentActivity(), adEntry.getAdcode());
        mopubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                // The interstitial has been preloaded and is ready to be shown!
                LogUtil.write_Log(ADS.AD_MOPUB, "onInterstitialLoaded");
                mInterstitial.nSuccesCode = ADS.AD_MOPUB;
                if (adOpt.isDirect()) {
                    mInterstitial.show();
                } else {
                    mInterstitial.loadAd();
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                // The interstitial has failed to load.
                LogUtil.write_Log(ADS.AD_MOPUB, "onInterstitialFailed : " + errorCode.toString());
                // NO_FILL maps to TYPE_NOFILL; every other error code maps to TYPE_FAIL.
                if (errorCode == MoPubErrorCode.NO_FILL) {
                    mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName());
                } else {
                    mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
                }
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                // The interstitial has been dismissed.
                mInterstitial.loadClose();
            }

        });
        mopubInterstitial.load();
    }

    /**
     * Requires a prior loadInterstitial that reached loadMopubAd; shows the ad, then calls showAd
     * and records a label for this network.
     */
    public void Show() {
        mopubInterstitial.show();
        mInterstitial.showAd();
        mInterstitial.mArpmLabel.labelInInterstitial(mLabelEntry, mInterstitial, ADS.AD_MOPUB);
    }

    private void startTimer() {
        LogUtil.write_Log(ADS.AD_MOPUB, "AD Init Timer Start");
        mInitTimedOut = false;
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                LogUtil.write_Log(ADS.AD_MOPUB, "AD Load Timeout, Mopub Interstitial Refresh ");
                // Runs on the Timer's background thread, so both branches post their work to the
                // current activity's UI thread.
                if(MoPub.isSdkInitialized()) {
                    mInterstitial.getCurrentActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            loadMopubAd();
                        }
                    });
                } else {
                    // Setting mInitTimedOut before reporting failure makes a later
                    // onInitializationFinished skip loadMopubAd.
                    mInterstitial.getCurrentActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            mInitTimedOut = true;
                            mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
                        }
                    });
                }
            }
        };

        mTimer = new Timer();
        // Fires once, 1000 ms after scheduling, and does not repeat.
        mTimer.schedule(mTimerTask, 1000);
    }

    /**
     * Cancels the pending task and discards the Timer, doing nothing for whichever of them is
     * already null.
     */
    private void stopTimer() {
        LogUtil.write_Log(ADS.AD_MOPUB, "Call stopTimer");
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
