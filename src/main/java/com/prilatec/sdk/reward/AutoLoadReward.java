/*
 * Keeps one BaseReward per zone id in static maps, with one app listener per zone, and shares a
 * single RewardListener that routes each callback to the app listener registered for that
 * callback's zone id. newInstatnce must run first for a zone: it creates the BaseReward, registers
 * both maps and starts the first load. Each load first pushes the shared user id, mute,
 * child-directed flags and current activity into the zone's BaseReward, so setter calls take
 * effect on the next load. Showing an ad, or trying to show one that is not ready, triggers a
 * reload, which keeps each zone primed.
 */
package com.prilatec.sdk.reward;

import android.app.Activity;

import com.prilatec.sdk.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AutoLoadReward {
    /**
     * Entries are only added, in newInstatnce, and are never removed.
     */
    private static Map<String, BaseReward> mBaseRewards = new HashMap<>();
    private static Map<String, AutoLoadRewardListener> mListeners = new HashMap<>();
    /**
     * One activity for all zones: the last one passed to newInstatnce or changeActivity, applied
     * to a BaseReward only on its next load.
     */
    private static Activity mCurrentActivity;
    /**
     * Left empty, load never forwards a user id.
     */
    private static String mUserId = "";
    private static boolean mIsMute = false;
    private static boolean mIsChildDirected = false;

    /**
     * Every BaseReward gets this same instance, so dispatch depends only on the zone id passed
     * back.
     */
    private static RewardListener mRewardListner = new RewardListener() {
        @Override
        public void onLoadAd(String zoneId){
            AutoLoadRewardListener listener = mListeners.get(zoneId);
            listener.onLoadAd(zoneId);
        }

        @Override
        public void onShowAd(String zoneId){
            AutoLoadRewardListener listener = mListeners.get(zoneId);
            listener.onShowAd(zoneId);

            // Starts loading the next ad as soon as one is shown, so the zone is ready again for
            // the following show.
            load(zoneId);
        }

        @Override
        public void onFailedAd(String zoneId){
            AutoLoadRewardListener listener = mListeners.get(zoneId);
            // BaseReward's load failure reaches the app as onLoadFailAd.
            listener.onLoadFailAd(zoneId);
        }

        @Override
        public void onCompleteAd(String zoneId){
            AutoLoadRewardListener listener = mListeners.get(zoneId);
            listener.onCompleteAd(zoneId);
        }

        @Override
        public void onOpenAd(String zoneId){
            AutoLoadRewardListener listener = mListeners.get(zoneId);
            listener.onOpenAd(zoneId);
        }

        @Override
        public void onCloseAd(String zoneId){
            AutoLoadRewardListener listener = mListeners.get(zoneId);
            listener.onCloseAd(zoneId);
        }

        @Override
        public void onClickAd(String zoneId){
            AutoLoadRewardListener listener = mListeners.get(zoneId);
            listener.onClickAd(zoneId);
        }

        @Override
        public void onSkippedAd(String zoneId){
            AutoLoadRewardListener listener = mListeners.get(zoneId);
            listener.onSkippedAd(zoneId);
        }
    };

    public static void newInstatnce(Activity activity, String zoneId, AutoLoadRewardListener rewardListener) {
        try {
            // Turning nulls into an exception sends them to the catch below, so nothing is
            // registered and only a log line results.
            if (activity == null || zoneId == null || rewardListener == null) throw new Exception("activity/zoneId/Listener is null");

            // A repeated call for the same zone is ignored, keeping the first listener; use
            // changeActivity to switch activities.
            if (getInstance(zoneId) == null) {
                BaseReward mBaseReward = new BaseReward(activity);
                mBaseReward.setAdInfo(zoneId);
                mBaseReward.setRewardListener(mRewardListner);
                mBaseRewards.put(zoneId, mBaseReward);

                // Overwrites the activity for every zone, not just this one.
                mCurrentActivity = activity;

                mListeners.put(zoneId, rewardListener);


                //BaseReward 로딩을 동시에 진행
                load(zoneId);
            }
        } catch(Exception e) {
            LogUtil.write_Log("", "AutoLoad newInstatnce Error : "+e.getMessage());
        }
    }

    public static BaseReward getInstance(String zoneId) {
        return mBaseRewards.get(zoneId);
    }

    public static void changeActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    public static void setUserId(String userId) {
        mUserId = userId;
    }

    public static void setMute(boolean isMute) {
        mIsMute = isMute;
    }

    public static void setChildDirected(boolean isChildDirected) {
        mIsChildDirected = isChildDirected;
    }

    public static void show(String zoneId) {
        BaseReward ar = getInstance(zoneId);
        // The zone must have been registered through newInstatnce.
        if (ar.isLoaded()) {
            ar.show();
        } else {
            // Reports onShowFailAd to the app, then asks for a fresh load.
            AutoLoadRewardListener listener = mListeners.get(zoneId);
            listener.onShowFailAd(zoneId);

            load(zoneId);
        }
    }

    private static void load(String zoneId) {
        try {
            BaseReward rc = mBaseRewards.get(zoneId);
            // With a null or empty id nothing is set, so the BaseReward keeps whatever user id it
            // already had.
            if (mUserId != null && !mUserId.isEmpty()) rc.setUserId(mUserId);
            rc.setMute(mIsMute);
            rc.setChildDirected(mIsChildDirected);

            // Reference comparison: the activity is only replaced when it is a different object.
            if (mCurrentActivity != rc.getCurrentActivity()) rc.setActivity(mCurrentActivity);
            rc.load();
        } catch(Exception e) {
            LogUtil.write_Log("", "AutoLoad load Error : "+e.getMessage());
            // Any exception is surfaced to the app as onLoadFailAd through the shared listener.
            mRewardListner.onFailedAd(zoneId);

        }
    }
}
