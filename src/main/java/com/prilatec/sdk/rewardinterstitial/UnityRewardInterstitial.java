/*
 * Wraps one reward interstitial ad per zone id for a Unity game and relays the ad's events back to
 * Unity as messages. getInstance caches one wrapper per zone id in a static map, so every caller
 * asking for the same zone shares its activity, context and ad. The private calls need an order:
 * setActivity before makeRewardInterstitial, which builds the ad with that activity;
 * makeRewardInterstitial before setAdInfo, setChildDirected, load, show or isLoaded, which all use
 * the ad; and setContext with an Activity before show.
 */
package com.prilatec.sdk.rewardinterstitial;

import android.app.Activity;
import android.content.Context;

import com.prilatec.sdk.LogUtil;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class UnityRewardInterstitial {
    /**
     * Keyed by zone id; entries are never removed in this class, so a wrapper lives as long as the
     * class.
     */
    private static Map<String, UnityRewardInterstitial> mInstanceMap = new HashMap<>();

    private String mZoneId;

    private Activity activity;

    private Context context;

    private BaseRewardInterstitial mRewardInterstitial;

    public UnityRewardInterstitial(String zoneId){
        this.mZoneId = zoneId;
    }

    public static UnityRewardInterstitial getInstance(String zoneId) {
        LogUtil.write_Log("UnityRewardInterstitial","UnityRewardInterstitial getInstance");
        // A second request for the same zone returns the cached wrapper, not a new one.
        if(mInstanceMap.containsKey(zoneId)) {
            return mInstanceMap.get(zoneId);
        } else {
            UnityRewardInterstitial instance = new UnityRewardInterstitial(zoneId);
            mInstanceMap.put(zoneId, instance);
            return instance;
        }
    }

    private void setContext(Context context){ this.context = context; }

    private void setActivity(Activity activity){ this.activity = activity; }

    private void makeRewardInterstitial(){
        LogUtil.write_Log("UnityRewardInterstitial","UnityRewardInterstitial - makeRewardInterstitial Start ");

        // The null check makes later calls do nothing, so the ad keeps the activity given on the
        // first call.
        if(mRewardInterstitial == null){
            mRewardInterstitial = new BaseRewardInterstitial(activity);
            // Each callback forwards one event to the fixed Unity game object with the zone id as
            // argument, so the Unity side can tell which zone fired.
            RewardInterstitialListener interListener = new RewardInterstitialListener() {
                @Override
                public void onLoadAd() {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardInterstitialLoad", mZoneId);
                }

                @Override
                public void onShowAd() {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardInterstitialShow", mZoneId);
                }

                @Override
                public void onFailedAd() {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardInterstitialFail", mZoneId);
                }

                @Override
                public void onCloseAd() {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardInterstitialClose", mZoneId);
                }

                @Override
                public void onSkipAd() {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardInterstitialSkip", mZoneId);
                }

                @Override
                public void onCompleteAd() {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardInterstitialComplete", mZoneId);
                }
            };

            mRewardInterstitial.setRewardInterstitialListener(interListener);
        }
    }

    private void setAdInfo(String zoneId){
        mRewardInterstitial.setAdInfo(zoneId);
    }

    private void setChildDirected(boolean isChildDirected){ mRewardInterstitial.setChildDirected(isChildDirected); }

    private void load(){
        mRewardInterstitial.load();
    }

    /**
     * The context is cast to Activity and the ad is shown on its UI thread, so setContext must
     * have received an Activity; this method returns before the ad is shown.
     */
    private void show() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.write_Log("UnityRewardInterstitial","runOnUiThread");
                mRewardInterstitial.show();
            }
        });
    }

    private boolean isLoaded(){ return mRewardInterstitial.isLoaded(); }
}
