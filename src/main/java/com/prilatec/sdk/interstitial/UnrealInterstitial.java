/*
 * Bridges a BaseInterstitial to Unreal by keeping one UnrealInterstitial per zone id, and forwards
 * each listener event to a native callback along with the zone id. setActivity must run before
 * makeInterstitial, which builds the BaseInterstitial once from that activity. The remaining
 * helpers delegate to that BaseInterstitial, so they need makeInterstitial to have run first.
 */
package com.prilatec.sdk.interstitial;

import android.app.Activity;

import com.prilatec.sdk.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class UnrealInterstitial {
    /**
     * Static registry mapping each zone id to its single instance; a repeated id returns the same
     * object.
     */
    private static Map<String, UnrealInterstitial> mInstanceMap = new HashMap<String, UnrealInterstitial>();
    private BaseInterstitial mInterstitial;
    private String mZoneId;
    private Activity activity;


    public UnrealInterstitial(String adId) {
        mZoneId = adId;
    }

    /**
     * Native methods bound through JNI; each receives the zone id of the instance that raised the
     * event.
     */
    private native void onLoadAdCb(String zoneId);
    private native void onShowAdCb(String zoneId);
    private native void onFailedAdCb(String zoneId);
    private native void onCloseAdCb(String zoneId);

    public static UnrealInterstitial getInstance(String nZoneId) {
        LogUtil.write_Log("UnrealInterstitial", "UnrealInterstitial getInstance");
        if(mInstanceMap.containsKey(nZoneId)){
            return mInstanceMap.get(nZoneId);
        }
        UnrealInterstitial nInstance = new UnrealInterstitial(nZoneId);
        mInstanceMap.put(nZoneId, nInstance);
        return nInstance;
    }

    private void setActivity(Activity activity) {
        this.activity = activity;
    }


    private void makeInterstitial() {
        LogUtil.write_Log("UnrealInterstitial","UnrealInterstitial - makeInterstitial Start ");
        // Only the first call builds the BaseInterstitial, so a later setActivity does not replace
        // the activity it was built with.
        if (mInterstitial == null) {
            mInterstitial = new BaseInterstitial(activity);

            InterstitialListener interstitialListener = new InterstitialListener() {
                @Override
                public void onLoadAd() {
                    onLoadAdCb(mZoneId);
                }

                @Override
                public void onShowAd() {
                    onShowAdCb(mZoneId);
                }

                @Override
                public void onFailedAd() {
                    onFailedAdCb(mZoneId);
                }

                @Override
                public void onCloseAd() {
                    onCloseAdCb(mZoneId);
                }
            };
            mInterstitial.setInterstitialListener(interstitialListener);
        }
    }

    private void setAdInfo(String arpm_uid) { mInterstitial.setAdInfo(arpm_uid); }
    private void setChildDirected(boolean nType) { mInterstitial.setChildDirected(nType); }
    private void start() {mInterstitial.start();}
    private void load() {mInterstitial.load();}
    private void show() {
        // show is posted to the stored activity's UI thread, so setActivity must have supplied a
        // non-null activity beforehand.
        activity.runOnUiThread(new Runnable() {
            public void run() { mInterstitial.show(); }
        });
    }
    private boolean isLoaded() {return mInterstitial.isLoaded();}

}
