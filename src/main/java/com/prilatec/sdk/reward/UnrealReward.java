/*
 * Wraps one BaseReward per zone id and reports its events to native code through the declared
 * native callbacks. getInstance caches one instance per zone id in a static map. setActivity must
 * come before makeReward, which builds the BaseReward from that activity, and makeReward must come
 * before the setters, load, show and isLoaded, which all dereference mReward.
 */
package com.prilatec.sdk.reward;

import android.app.Activity;

import com.prilatec.sdk.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class UnrealReward {
    private String mZoneId = "";
    private BaseReward mReward;
    private Activity activity;

    /**
     * Native callbacks, implemented outside Java, each receive this wrapper's zone id.
     */
    private native void onLoadAdCb(String sZoneId);

    private native void onShowAdCb(String sZoneId);

    private native void onFailedAdCb(String sZoneId);

    private native void onCompleteAdCb(String sZoneId);

    private native void onClickAdCb(String sZoneId);

    private native void onCloseAdCb(String sZoneId);

    private native void onSkippedAdCb(String sZoneId);

    /**
     * Entries are only added, so repeated getInstance calls for a zone return the first wrapper.
     */
    private static Map<String, UnrealReward> mInstanceMap = new HashMap<String, UnrealReward>();

    public static UnrealReward getInstance(final String ZoneId) {
        LogUtil.write_Log("UnrealReward","UnrealReward getInstance");
        if(mInstanceMap.containsKey(ZoneId)){
            return mInstanceMap.get(ZoneId);
        }

        UnrealReward instance = new UnrealReward(ZoneId);
        mInstanceMap.put(ZoneId, instance);
        return instance;
    }

    public UnrealReward(String ZoneId){
        this.mZoneId = ZoneId;
    }

    private void setActivity(Activity unityActivity){
        activity = unityActivity;
    }

    private void makeReward() {
        LogUtil.write_Log("UnrealReward","UnrealReward - makeReward Start ");

        // The BaseReward is created once; a later setActivity does not rebuild it, though show
        // uses the newer activity for its UI-thread hop.
        if(mReward == null) {
            mReward = new BaseReward(activity);

            RewardListener mRewardListener = new RewardListener() {

                @Override
                public void onLoadAd(String s) {
                    // The s argument is ignored; each event passes mZoneId to its native
                    // counterpart.
                    onLoadAdCb(mZoneId);
                }

                @Override
                public void onShowAd(String s) {
                    onShowAdCb(mZoneId);
                }

                @Override
                public void onFailedAd(String s) {
                    onFailedAdCb(mZoneId);
                }

                @Override
                public void onCompleteAd(String s) {
                    onCompleteAdCb(mZoneId);
                }

                @Override
                public void onClickAd(String s) {
                    onClickAdCb(mZoneId);
                }

                @Override
                public void onCloseAd(String s) {
                    onCloseAdCb(mZoneId);
                }

                @Override
                public void onOpenAd(String s) {

                }

                @Override
                public void onSkippedAd(String s) {
                    onSkippedAdCb(mZoneId);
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

    private void load() {
        mReward.load();
    }

    private void show(){
        // Needs a non-null activity, since show always hops to its UI thread before calling
        // mReward.show.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mReward.show();
            }
        });
    }

    private boolean isLoaded() {
        return mReward.isLoaded();
    }

}
