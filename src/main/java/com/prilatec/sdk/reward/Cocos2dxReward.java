/*
 * Bridges a BaseReward ad to native code, keeping one instance per placement id in a static map.
 * Each instance wraps a BaseReward built from a stored Activity. The private methods have to run
 * in order: setActivity, then makeReward, then setAdInfo, before isLoaded, load or show, because
 * those use mReward and activity. Listener events from BaseReward are handed on to native callback
 * methods, and load and show run their work on the UI thread.
 */
package com.prilatec.sdk.reward;

import android.app.Activity;
import android.util.Log;

import com.prilatec.sdk.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * APP 에서 Cocos2dx 링크를 위한 연결 class
 */



public class Cocos2dxReward {

    /**
     * One instance per placement id. getInstance fills the map lazily, so every later lookup with
     * the same id returns that same object, and this holds for a null id too, which HashMap
     * accepts.
     */
    private static Map<String, Cocos2dxReward> mInstanceMap = new HashMap<>();

    private BaseReward mReward;
    private Activity activity;

    private String mZoneId;

    public Cocos2dxReward(String mZoneId) {
        super();
        this.mZoneId = mZoneId;
    }

    public static Cocos2dxReward getInstance(String placementId) {
        Log.d("bidmad", "cocos2dx call getInstance");
        if (mInstanceMap.containsKey(placementId)) {
            return mInstanceMap.get(placementId);
        } else {
            Cocos2dxReward lib = new Cocos2dxReward(placementId);
            mInstanceMap.put(placementId, lib);
            return lib;
        }
    }

    private void setActivity(Activity activity) {

        Log.d("bidmad", "cocos2dx call setActivity");

        this.activity = activity;
    }

    private void makeReward() {

        Log.d("bidmad", "cocos2dx call makeReward");


        // Builds a new BaseReward from whatever activity holds right now, so setActivity must run
        // first. Calling makeReward again replaces the earlier wrapper and its listener.
        mReward = new BaseReward(activity);

        Log.d("bidmad", "rewardListener");

        // Each BaseReward event is logged and passed on to the matching native callback with its
        // message unchanged, except onOpenAd and onClickAd, which only log.
        RewardListener rewardListener = new RewardListener() {
            @Override
            public void onLoadAd(String msg) {

                Log.e("bidmad", "onLoadAd");

                onLoadAdCb(msg);
            }

            @Override
            public void onShowAd(String msg) {

                Log.e("bidmad", "onShowAd");

                onShowAdCb(msg);
            }

            @Override
            public void onFailedAd(String msg) {

                Log.e("bidmad", "onFailedAd");

                onFailedAdCb(msg);
            }

            @Override
            public void onCompleteAd(String msg) {

                Log.e("bidmad", "onCompleteAd");

                onCompleteAdCb(msg);
            }

            @Override
            public void onOpenAd(String msg) {

                Log.e("bidmad", "onOpenAd");

            }

            @Override
            public void onCloseAd(String msg) {

                Log.e("bidmad", "onCloseAd");

                onCloseAdCb(msg);
            }

            @Override
            public void onClickAd(String msg) {

                Log.e("bidmad", "onClickAd");

            }

            @Override
            public void onSkippedAd(String msg) {

                Log.e("bidmad", "onSkippedAd");

                onSkippedAdCb(msg);
            }
        };

        Log.d("bidmad", "set rewardListener");

        mReward.setRewardListener(rewardListener);

        Log.d("bidmad", "setRewardListener");

    }

    private void setAdInfo(String adinfo)
    {
        Log.d("bidmad", "cocos2dx call setAdInfo");

        // Throws NullPointerException if makeReward has not run yet, and the same is true of
        // isLoaded, load and show.
        mReward.setAdInfo(adinfo);
    }

    private boolean isLoaded() {

        Log.d("bidmad", "cocos2dx call isLoaded");

        return mReward.isLoaded();
    }

    private void load() {

        Log.d("bidmad", "cocos2dx call load");

        LogUtil.write_Log("", "load call");
        Log.d("bidmad", "mReward null check : " + (mReward == null));

        // The load is posted to the activity's UI thread, so this method returns before loading
        // starts. The null check above is only logged and does not change the flow.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mReward.load();
            }
        });
    }

    private void show() {

        Log.d("bidmad", "cocos2dx call show");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mReward.show();
            }
        });
    }

    private native void onLoadAdCb(String msg);
    private native void onShowAdCb(String msg);
    private native void onFailedAdCb(String msg);
    private native void onCompleteAdCb(String msg);
    private native void onCloseAdCb(String msg);
    private native void onSkippedAdCb(String msg);

}
