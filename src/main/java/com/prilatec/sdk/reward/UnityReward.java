/*
 * Wraps one BaseReward per zone id for Unity. getInstance caches instances in a static map, so a
 * zone id always maps to the same object. The expected order is setActivity or setContext, then
 * makeReward, then the setters, start, load and show, because only makeReward assigns mReward.
 * Listener events reach Unity as UnitySendMessage calls carrying this wrapper's zone id.
 */
package com.prilatec.sdk.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.prilatec.sdk.LogUtil;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class UnityReward {

    private String mZoneId = "";
    private BaseReward mReward;

    private Activity activity;
    private Context context;

    /**
     * Entries are only added, never removed, so each zone's wrapper and its BaseReward stay
     * reachable for the life of the class.
     */
    private static Map<String, UnityReward> mInstanceMap = new HashMap<String, UnityReward>();
    public static UnityReward getInstance(final String ZoneId) {
        LogUtil.write_Log("UnityReward","UnityReward getInstance");
        if(mInstanceMap.containsKey(ZoneId)){
            return mInstanceMap.get(ZoneId);
        }

        UnityReward instance = new UnityReward(ZoneId);
        mInstanceMap.put(ZoneId, instance);
        return instance;
    }

    public UnityReward(String ZoneId){
        this.mZoneId = ZoneId;
    }

    private void setContext(Context unityContext){
        context = unityContext;
    }

    private void setActivity(Activity unityActivity){
        activity = unityActivity;
    }

    private void makeReward() {
        LogUtil.write_Log("UnityReward","UnityReward - makeReward Start ");

        // Builds the BaseReward only once; later calls keep the first one even if the activity or
        // context changed. An activity set through setActivity wins over the context.
        if(mReward == null) {

            if(activity != null) {
                mReward = new BaseReward(activity);
            } else {
                mReward = new BaseReward(context);
            }

            RewardListener mRewardListener = new RewardListener() {

                @Override
                public void onLoadAd(String s) {
                    // Every callback ignores its argument s and sends this wrapper's mZoneId
                    // instead.
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardLoad", mZoneId);
                }

                @Override
                public void onShowAd(String s) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardShow", mZoneId);
                }

                @Override
                public void onFailedAd(String s) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardFail", mZoneId);
                }

                @Override
                public void onCompleteAd(String s) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardComplete", mZoneId);
                }

                @Override
                public void onClickAd(String s) {

                }

                @Override
                public void onCloseAd(String s) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardClose", mZoneId);
                }

                @Override
                public void onOpenAd(String s) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardOpen", mZoneId);
                }

                @Override
                public void onSkippedAd(String s) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardSkip", mZoneId);
                }

            };

            mReward.setRewardListener(mRewardListener);
        }
    }

    private void setAdInfo(final String sAdInfo){
        mReward.setAdInfo(sAdInfo);
    }

    private void setUserId(final String userId){
        mReward.setUserId(userId);
    }

    private void setChildDirected(boolean bChildDirected){
        mReward.setChildDirected(bChildDirected);
    }

    private void start() {
        mReward.start();
    }

    private void load() {
        mReward.load();
    }

    private void show(){
        // Picks the stored activity, else the context when it is an Activity, else none; with none
        // the show is posted to the main looper, so mReward.show always runs on the UI thread.
        Activity act = activity != null ? activity : (context instanceof Activity ? (Activity) context : null);
        Runnable showRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.write_Log("UnityReward","runOnUiThread");
                mReward.show();
            }
        };
        if (act != null) act.runOnUiThread(showRunnable);
        else new Handler(Looper.getMainLooper()).post(showRunnable);
    }

    /**
     * Like the other pass-throughs, this needs makeReward to have run first, or mReward is still
     * null.
     */
    private boolean isLoaded() {
        return mReward.isLoaded();
    }

}
