/*
 * Bridges a BaseInterstitial to Unity by keeping one UnityInterstitial per zone id. Each listener
 * event is forwarded to the Unity object BidmadManager, with the zone id as the message.
 * getInstance creates or reuses the instance for a zone, and the activity or context must be set
 * before makeInterstitial builds the BaseInterstitial. The remaining helpers delegate to that
 * BaseInterstitial, so they need makeInterstitial to have run first.
 */
package com.prilatec.sdk.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.prilatec.sdk.LogUtil;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class UnityInterstitial {
    /**
     * Static registry mapping each zone id to its single instance; entries are not removed
     * anywhere here.
     */
    private static Map<String, UnityInterstitial> mInstanceMap = new HashMap<String, UnityInterstitial>();

    private BaseInterstitial mInterstitial;
    private String mZoneId;
    private Context context;
    private Activity activity;

    public UnityInterstitial(String adId) {
        mZoneId = adId;
    }

    public static UnityInterstitial getInstance(String nZoneId) {
        LogUtil.write_Log("UnityInterstitial", "UnityInterstitial getInstance");
        // A repeated zone id returns the existing instance, together with its BaseInterstitial and
        // listener.
        if(mInstanceMap.containsKey(nZoneId)){
            return mInstanceMap.get(nZoneId);
        }
        UnityInterstitial nInstance = new UnityInterstitial(nZoneId);
        mInstanceMap.put(nZoneId, nInstance);
        return nInstance;
    }

    private void setContext(Context ct){
        context = ct;
    }

    private void setActivity(Activity act){
        activity = act;
    }


    private void makeInterstitial() {
        LogUtil.write_Log("UnityInterstitial","UnityInterstitial - makeInterstitial Start ");
        // Building happens only once, so later calls keep the first BaseInterstitial and listener
        // even if the activity or context has changed.
        if (mInterstitial == null) {
            // An activity takes precedence over a plain context when both are set.
            if(activity != null)  mInterstitial = new BaseInterstitial(activity);
            else mInterstitial = new BaseInterstitial(context);

            InterstitialListener interstitialListener = new InterstitialListener() {
                @Override
                public void onLoadAd() {
                    // Each event becomes a UnitySendMessage call that names the BidmadManager
                    // object and a method, with the zone id as the message.
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnInterstitialLoad", mZoneId);
                }

                @Override
                public void onShowAd() {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnInterstitialShow", mZoneId);
                }

                @Override
                public void onFailedAd() {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnInterstitialFail", mZoneId);
                }

                @Override
                public void onCloseAd() {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnInterstitialClose", mZoneId);
                }
            };
            mInterstitial.setInterstitialListener(interstitialListener);
        }
    }

    private void setAdInfo(String arpm_uid) { mInterstitial.setAdInfo(arpm_uid); }
    private void start() {mInterstitial.start();}
    private void setChildDirected(boolean nType) {mInterstitial.setChildDirected(nType);}
    private void load() {mInterstitial.load();}
    private void show() {
        // Uses the stored activity, or else the context when it is an Activity. show then runs on
        // that activity's UI thread, or is posted to the main looper when neither is an Activity.
        Activity act = activity != null ? activity : (context instanceof Activity ? (Activity) context : null);
        Runnable showRunnable = new Runnable() {
            public void run() {
                LogUtil.write_Log("UnityInterstitial","runOnUiThread");
                mInterstitial.show();
            }
        };
        if (act != null) act.runOnUiThread(showRunnable);
        else new Handler(Looper.getMainLooper()).post(showRunnable);
    }
    private boolean isLoaded() {return mInterstitial.isLoaded();}
}
